package com.lormero.forum.entity.pai;

import com.lormero.forum.entity.photo.FileEntity;
import com.lormero.forum.service.FileUploadTask;
import com.lormero.forum.util.AndroidLogSaveManager;

/**
 * The uploads of one pai publish: each file goes up through its own FileUploadTask, whose outcome
 * reaches the file's listener and the bus.
 */
public class PaiPublishTask implements FileUploadTask.UploadFilelistener {

    /** Uploads this file (again), with the pai's (side) tokens and compress rate. */
    public void restartTask(FileEntity fileEntity) {
        FileUploadTask task = new FileUploadTask(fileEntity, false);
        task.setUploadFilelistener(this);
        task.upload();
    }

    @Override
    public void onSuccess(FileUploadTask fileUploadTask) {
        AndroidLogSaveManager.getInstance().writePublishLog("uploaded " + fileUploadTask.getFileEntity().getPath());
    }

    @Override
    public void onfail(FileUploadTask fileUploadTask, String failResult) {
        AndroidLogSaveManager.getInstance().writePublishLog("upload failed " + fileUploadTask.getFileEntity().getPath() + ": " + failResult);
    }
}
