package com.wangjing.utilslibrary.video;

import android.media.MediaMetadataRetriever;
import android.util.Pair;

public class VideoUtils {

    /** The largest bit rate a published video keeps. */
    private static final int MAX_BITRATE = 2_000_000;
    /** The longest side a published video keeps. */
    private static final int MAX_SIDE = 960;

    /** True when the video's bit rate or longer side is over what a publish keeps. */
    public static boolean isVideoNeedCompress(String path) {
        int[] info = read(path);
        return info[3] > MAX_BITRATE || Math.max(info[0], info[1]) > MAX_SIDE;
    }

    /** The video's width and height as shown: swapped when it is turned a quarter. */
    public static Pair<Integer, Integer> getVideoSize(String path) {
        int[] info = read(path);
        return info[2] % 180 == 0 ? new Pair<>(info[0], info[1]) : new Pair<>(info[1], info[0]);
    }

    /** The size scaled down so that its longer side is at most bound, sides kept even. */
    public static Pair<Integer, Integer> getTargetPublishVideoSize(int width, int height, int bound) {
        float scale = Math.min(1f, (float) bound / Math.max(1, Math.max(width, height)));
        return new Pair<>(Math.round(width * scale / 2) * 2, Math.round(height * scale / 2) * 2);
    }

    /** The source bit rate, at most MAX_BITRATE (MAX_BITRATE when unknown). */
    public static int getTargetBitrate(int srcBitrate) {
        return srcBitrate <= 0 ? MAX_BITRATE : Math.min(srcBitrate, MAX_BITRATE);
    }

    /** Width, height, rotation and bit rate of the video; 0 for what cannot be read. */
    public static int[] read(String path) {
        int[] info = new int[4];
        int[] keys = {MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, MediaMetadataRetriever.METADATA_KEY_BITRATE};
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            for (int i = 0; i < keys.length; i++) {
                String value = retriever.extractMetadata(keys[i]);
                info[i] = value == null ? 0 : Integer.parseInt(value);
            }
        } catch (RuntimeException e) {
            // not a readable video: zeros
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return info;
    }
}
