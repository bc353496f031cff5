package com.lormero.forum.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lormero.forum.R;
import com.lormero.forum.activity.SchemeCenterActivity;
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
}
