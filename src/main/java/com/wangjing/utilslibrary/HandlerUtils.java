/*
 * Shares one Handler bound to the main Looper; post queues the runnable to run later on the main
 * thread, even when called from that thread.
 */
package com.wangjing.utilslibrary;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class HandlerUtils {

    private static final HandlerUtils instance = new HandlerUtils();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HandlerUtils getInstance() {
        return instance;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
