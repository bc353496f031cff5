/*
 * Whether a file or folder exists at the path; a null path gives false instead of throwing.
 */
package com.wangjing.utilslibrary.file;

import java.io.File;

public class FileUtils {

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }
}
