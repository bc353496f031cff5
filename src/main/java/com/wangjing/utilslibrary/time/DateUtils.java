package com.wangjing.utilslibrary.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * A length of time in milliseconds as minutes and seconds, e.g. 185000 as "03:05".
     */
    public static String getTimeLong(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Milliseconds in a date pattern, taken in GMT so that a length of time reads right in any
     * time zone, e.g. 75000 with "mm:ss" as "01:15".
     */
    public static String timestampToStringFormat(long ms, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(ms));
    }
}
