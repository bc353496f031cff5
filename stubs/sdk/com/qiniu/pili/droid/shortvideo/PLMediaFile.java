/*
 * Stand-in for the Qiniu short-video SDK (PLDroidShortVideo), which is not served: a video file's
 * size and bit rate, read with MediaMetadataRetriever.
 */
package com.qiniu.pili.droid.shortvideo;

import com.wangjing.utilslibrary.video.VideoUtils;

public class PLMediaFile {

    private final int[] info;

    public PLMediaFile(String path) {
        info = VideoUtils.read(path);
    }

    public int getVideoWidth() {
        return info[0];
    }

    public int getVideoHeight() {
        return info[1];
    }

    public int getVideoBitrate() {
        return info[3];
    }
}
