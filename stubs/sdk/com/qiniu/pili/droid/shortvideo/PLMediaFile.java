/*
 * Stand-in for the Qiniu short-video SDK (PLDroidShortVideo), which is not served: a video file's
 * size and bit rate, read from the file itself.
 */
package com.qiniu.pili.droid.shortvideo;

import device.Mp4;

public class PLMediaFile {

    private final Mp4 info;

    public PLMediaFile(String path) {
        info = Mp4.read(path);
    }

    public int getVideoWidth() {
        return info.width;
    }

    public int getVideoHeight() {
        return info.height;
    }

    public int getVideoBitrate() {
        return info.bitrate;
    }

    /** The file was read whole when this was made, so nothing stays open. */
    public void release() {
    }
}
