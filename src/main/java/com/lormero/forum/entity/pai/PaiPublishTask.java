package com.lormero.forum.entity.pai;

import com.lormero.forum.entity.photo.FileEntity;
import com.lormero.forum.service.FileUploadTask;
import com.lormero.forum.util.AndroidLogSaveManager;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The uploads of one pai publish: each file goes up through its own FileUploadTask, whose outcome
 * reaches the file's listener and the bus. They go one at a time, as the upload's key is made of
 * the time in milliseconds: files sent at once could get the same key.
 */
public class PaiPublishTask implements FileUploadTask.UploadFilelistener {

    private final Queue<FileEntity> waiting = new ArrayDeque<>();
    private boolean uploading;

    /** Uploads this file (again), with the pai's (side) tokens and compress rate, after those before it. */
    public void restartTask(FileEntity fileEntity) {
        fileEntity.setUploadState(1);
        if (fileEntity.getUploadListener() != null) {
            fileEntity.getUploadListener().onUploadStateChange(fileEntity);
        }
        waiting.add(fileEntity);
        next();
    }

    private void next() {
        if (uploading || waiting.isEmpty()) {
            return;
        }
        uploading = true;
        FileUploadTask task = new FileUploadTask(waiting.poll(), false);
        task.setUploadFilelistener(this);
        task.upload();
    }

    @Override
    public void onSuccess(FileUploadTask fileUploadTask) {
        AndroidLogSaveManager.getInstance().writePublishLog("uploaded " + fileUploadTask.getFileEntity().getPath());
        uploading = false;
        next();
    }

    @Override
    public void onfail(FileUploadTask fileUploadTask, String failResult) {
        AndroidLogSaveManager.getInstance().writePublishLog("upload failed " + fileUploadTask.getFileEntity().getPath() + ": " + failResult);
        uploading = false;
        next();
    }
}
