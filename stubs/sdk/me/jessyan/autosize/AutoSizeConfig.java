/*
 * Stand-in for AutoSize's AutoSizeConfig (me.jessyan.autosize, not served on Maven Central): keeps
 * the display density the device had when the app first asked, before any screen adapted it.
 */
package me.jessyan.autosize;

import android.content.res.Resources;

public class AutoSizeConfig {

    private static AutoSizeConfig instance;
    private final float initDensity = Resources.getSystem().getDisplayMetrics().density;

    public static synchronized AutoSizeConfig getInstance() {
        if (instance == null) {
            instance = new AutoSizeConfig();
        }
        return instance;
    }

    public float getInitDensity() {
        return initDensity;
    }
}
