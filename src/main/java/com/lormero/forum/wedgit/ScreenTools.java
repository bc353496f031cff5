/*
 * Reads the current display width in pixels; each instance call builds a new object.
 */
package com.lormero.forum.wedgit;

import android.content.Context;

/**
 * The screen's size in pixels.
 */
public class ScreenTools {

    private final Context context;

    private ScreenTools(Context context) {
        // Keeps the application context, not an activity.
        this.context = context.getApplicationContext();
    }

    public static ScreenTools instance(Context context) {
        return new ScreenTools(context);
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
