package com.wangjing.utilslibrary;

public class ResourceUtils {

    /** A string of the app's configuration resources. */
    public static String getStringFromConfig(int resId) {
        return ApplicationUtils.getApp().getString(resId);
    }
}
