package com.lormero.forum.util;

import com.lormero.forum.MyApplication;
import com.wangjing.utilslibrary.LogUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log files under files/log: qiniu.log for refused uploads, publish.log for the steps of
 * a publish, log.txt for the rest. Each line starts with its time.
 */
public class AndroidLogSaveManager {

    private static final AndroidLogSaveManager instance = new AndroidLogSaveManager();

    public static AndroidLogSaveManager getInstance() {
        return instance;
    }

    public void writeQiNiuLog(String msg) {
        write("qiniu.log", msg);
    }

    public void writePublishLog(String msg) {
        write("publish.log", msg);
    }

    public void writeLogToTextFile(String msg) {
        write("log.txt", msg);
    }

    private synchronized void write(String name, String msg) {
        File dir = new File(MyApplication.mContext.getFilesDir(), "log");
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, name), true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) + " " + msg + "\n");
        } catch (IOException e) {
            LogUtils.e("AndroidLogSaveManager", e.toString());
        }
    }
}
