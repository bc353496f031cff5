package com.lormero.forum.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.lormero.forum.R;
import com.lormero.forum.activity.SchemeCenterActivity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.utils.UserDataUtils;
import com.wangjing.utilslibrary.ApplicationUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

public class Utils {

    /**
     * Opens a link: one of the app's scheme in the app's own screen whose intent filter takes it,
     * any other with ACTION_VIEW.
     */
    public static void jumpIntent(Context context, String url, boolean newTask) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (url.startsWith(context.getString(R.string.app_name_pinyin) + "://")) {
            intent.setPackage(context.getPackageName());
            String target = null;
            for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
                if (!info.activityInfo.name.equals(SchemeCenterActivity.class.getName())) {
                    target = info.activityInfo.name;
                    break;
                }
            }
            if (target == null) {
                LogUtils.e("Utils", "no screen for " + url);
                return;
            }
            intent.setClassName(context, target);
        }
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("Utils", "nothing opens " + url);
        }
    }

    /** The channel this build was published through. */
    public static String getChannel() {
        return ApplicationUtils.getApp().getString(R.string.channel);
    }

    /**
     * Publishing (type 1 thread, 2 pai, 3 reply) needs a bound mobile number: false, with a
     * prompt, when the user has none.
     */
    public static boolean checkBind(Context context, int type) {
        UserDataEntity user = UserDataUtils.getInstance().getUserDataEntity();
        if (user != null && !StringUtils.isEmpty(user.getPhone())) {
            return true;
        }
        Toast.makeText(context, "请先绑定手机号", Toast.LENGTH_SHORT).show();
        return false;
    }

    /** The device's id (Android's, per app signing key). */
    public static String getDeviceId() {
        return Settings.Secure.getString(ApplicationUtils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
