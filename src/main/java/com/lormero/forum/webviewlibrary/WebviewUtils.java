package com.lormero.forum.webviewlibrary;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.wangjing.utilslibrary.ApplicationUtils;

public class WebviewUtils {

    /**
     * A page may have the position when the app may: allowed for this page load only.
     */
    public static void dealWithGeoPermission(String origin, GeoLocation location) {
        location.callback.invoke(origin, locationAllowed(), false);
    }

    public static void dealWithGeoPermission(String origin, GeoX5Location location) {
        location.callback.invoke(origin, locationAllowed(), false);
    }

    private static boolean locationAllowed() {
        return ContextCompat.checkSelfPermission(ApplicationUtils.getApp(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
