package com.lormero.forum.util;

import com.wangjing.utilslibrary.ApplicationUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps a text log in the app's files (logs/log.txt), one time-stamped entry per write.
 */
public class AndroidLogSaveManager {

    private static final AndroidLogSaveManager instance = new AndroidLogSaveManager();

    public static AndroidLogSaveManager getInstance() {
        return instance;
    }

    public synchronized void writeLogToTextFile(String log) {
        File dir = new File(ApplicationUtils.getApp().getFilesDir(), "logs");
        dir.mkdirs();
        try (FileWriter out = new FileWriter(new File(dir, "log.txt"), true)) {
            out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + log + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
