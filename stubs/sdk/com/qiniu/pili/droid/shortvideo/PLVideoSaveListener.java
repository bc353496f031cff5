/*
 * Stand-in for the Qiniu short-video SDK (PLDroidShortVideo), which is not served: the listener of
 * PLShortVideoTranscoder.transcode.
 */
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String path);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percentage);
}
