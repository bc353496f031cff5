/*
 * Stand-in for the Qiniu short-video SDK (PLDroidShortVideo), which is not served: "transcodes" by
 * copying the source to the target path on a thread of its own, then reports success (or the
 * failure to copy) to the listener.
 */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class PLShortVideoTranscoder {

    public static final int ERROR_IO = -1;
    private final String src;
    private final String dst;
    private final PLMediaFile source;

    public PLShortVideoTranscoder(Context context, String src, String dst) {
        this.src = src;
        this.dst = dst;
        this.source = new PLMediaFile(src);
    }

    public int getSrcWidth() {
        return source.getVideoWidth();
    }

    public int getSrcHeight() {
        return source.getVideoHeight();
    }

    public int getSrcBitrate() {
        return source.getVideoBitrate();
    }

    public boolean transcode(int width, int height, int bitrate, PLVideoSaveListener listener) {
        new Thread(() -> {
            try {
                new File(dst).getParentFile().mkdirs();
                Files.copy(new File(src).toPath(), new File(dst).toPath(), StandardCopyOption.REPLACE_EXISTING);
                listener.onProgressUpdate(1f);
                listener.onSaveVideoSuccess(dst);
            } catch (IOException e) {
                listener.onSaveVideoFailed(ERROR_IO);
            }
        }).start();
        return true;
    }
}
