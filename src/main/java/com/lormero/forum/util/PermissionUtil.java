package com.lormero.forum.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lormero.forum.wedgit.Custom2btnDialog;

public class PermissionUtil {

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
