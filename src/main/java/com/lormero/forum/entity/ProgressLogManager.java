package com.lormero.forum.entity;

import com.lormero.forum.util.AndroidLogSaveManager;

/**
 * Gathers the progress of one upload's steps (category 0 image, 1 video; stage 0 transcode,
 * 1 upload) and writes them with a closing message to the publish log.
 */
public class ProgressLogManager {

    private final StringBuilder entries = new StringBuilder();

    public void addProgressEntity(int category, String path, int stage, float percent) {
        addProgressEntity(category, path, stage, percent, "");
    }

    public synchronized void addProgressEntity(int category, String path, int stage, float percent, String key) {
        entries.append(category).append(' ').append(stage).append(' ').append(path).append(' ')
                .append(key).append(' ').append(percent).append('\n');
    }

    public synchronized void uploadProgessLog(String msg) {
        AndroidLogSaveManager.getInstance().writePublishLog("progress " + msg + "\n" + entries);
        entries.setLength(0);
    }
}
