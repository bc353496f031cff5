package com.wangjing.utilslibrary.time;

import java.util.Locale;

public class DateUtils {

    /**
     * A length of time in milliseconds as minutes and seconds, e.g. 185000 as "03:05".
     */
    public static String getTimeLong(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
