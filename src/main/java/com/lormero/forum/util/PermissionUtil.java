package com.lormero.forum.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lormero.forum.wedgit.Custom2btnDialog;

/**
 * Location permission (either fine or coarse location will do), and the way to the system settings
 * after a permission was refused for good.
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

    /**
     * After "don't ask again": offers the app's system settings page. type 1: storage.
     */
    public static void showAlwaysDenyDialog(final Context context, int type) {
        final Custom2btnDialog dialog = new Custom2btnDialog(context);
        dialog.showInfo(type == 1 ? "存储权限已被拒绝，请在设置中开启" : "权限已被拒绝，请在设置中开启", "去设置", "取消");
        dialog.getCancelButton().setOnClickListener(v -> dialog.dismiss());
        dialog.getOkButton().setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }
}
