package com.lormero.forum.base.VideoDownload;

import okhttp3.Call;

/**
 * What VideoDownloader reports, on its own thread (not the main thread).
 */
public abstract class DownloadCallback {

    public void onStartDownload(Call call) {
    }

    public abstract void onDownloadSuccess(String path);

    public abstract void onDownloadFailure(String msg);

    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    }

    public void onCancel() {
    }
}
