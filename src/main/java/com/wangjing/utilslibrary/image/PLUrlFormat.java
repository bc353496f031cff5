package com.wangjing.utilslibrary.image;

/**
 * Image urls on the upload host: a gif is shown as its first frame, asked for as jpg.
 */
public class PLUrlFormat {

    public static boolean isGifUrl(String url) {
        return url != null && url.toLowerCase().endsWith(".gif");
    }

    /** The jpg form of a gif url; any other url as it is. */
    public static String getGif2JpgUrl(String url) {
        return isGifUrl(url) ? url + "?imageMogr2/format/jpg" : url;
    }
}
