package com.wangjing.utilslibrary.image;

public class ImageCompressUtil {

    /**
     * The JPEG quality of a compress-rate setting (1-100); an unset or unknown rate gives 100.
     */
    public static int getFormatOptions(int rate) {
        return rate <= 0 || rate > 100 ? 100 : rate;
    }

    /**
     * The file's extension with its dot, as an upload key's ending; ".jpg" when it has none.
     */
    public static String ImageType(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 || dot < path.lastIndexOf('/') ? ".jpg" : path.substring(dot).toLowerCase();
    }
}
