package com.wangjing.utilslibrary.file;

import com.wangjing.utilslibrary.LogUtils;

import java.io.File;
import java.io.IOException;

public class MediaFileUtils {

    /**
     * Creates the folder if need be and a .nomedia file in it, so that the gallery skips it.
     */
    public static void createNoMediaFile(String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        try {
            new File(folder, ".nomedia").createNewFile();
        } catch (IOException e) {
            LogUtils.e("MediaFileUtils", e.toString());
        }
    }
}
