package com.lormero.forum.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Location permission: either fine or coarse location will do.
 */
public class PermissionUtil {

    private static final String[] GPS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public interface GpsPerssionCallBackListener {
        void hasPermission();

        void noPermission();
    }

    private static boolean hasGps(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, GPS[0]) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, GPS[1]) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when granted; otherwise asks with request code 124 (the answer reaches the activity's
     * onRequestPermissionsResult) and returns false.
     */
    public static boolean checkGpsPermission(Activity activity) {
        if (hasGps(activity)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, GPS, 124);
        return false;
    }

    /**
     * Calls hasPermission at once when granted; otherwise asks, and the answer calls hasPermission
     * or noPermission.
     */
    @SuppressWarnings("unchecked")
    public static void checkGpsPermissionWithCallBack(Activity activity, GpsPerssionCallBackListener listener) {
        if (hasGps(activity)) {
            listener.hasPermission();
            return;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("gps_permission",
                new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
                    launcher[0].unregister();
                    if (granted.containsValue(true)) {
                        listener.hasPermission();
                    } else {
                        listener.noPermission();
                    }
                });
        launcher[0].launch(GPS);
    }
}
