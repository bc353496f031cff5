package com.wangjing.utilslibrary;

public class ResourceUtils {

    /** A string of the app's configuration, which its resources hold. */
    public static String getStringFromConfig(int resId) {
        return ApplicationUtils.getApp().getString(resId);
    }
}
