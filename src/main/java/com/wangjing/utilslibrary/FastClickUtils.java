package com.wangjing.utilslibrary;

import android.os.SystemClock;

public class FastClickUtils {

    private static long lastClickTime = -1000;

    /**
     * True for a tap within half a second of the last one let through.
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
