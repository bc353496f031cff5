/*
 * Reads and writes strings and booleans in the private preferences file named NAME, reached
 * through the Application from ApplicationUtils, so it works only after ApplicationUtils.init.
 * RetrofitUtils reads its host override from here.
 */
package com.wangjing.utilslibrary.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.wangjing.utilslibrary.ApplicationUtils;

/**
 * The app's settings, one SharedPreferences file.
 */
public class SpUtils {

    public static final String NAME = "app_settings";
    private static final SpUtils instance = new SpUtils();

    public static SpUtils getInstance() {
        return instance;
    }

    /**
     * Fetched on each call rather than kept in a field, so the singleton can be created before the
     * Application is known.
     */
    private SharedPreferences sp() {
        return ApplicationUtils.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background and returns at once; a read right after still
        // sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
