/*
 * Stand-in for the share platforms' SDKs (WeChat, Weibo, QQ; not served): the text goes to the
 * platform's app through Android's share intent when that app is installed (a success), else the
 * share fails.
 */
package com.lormero.forum.outside;

import android.content.Context;
import android.content.Intent;

import com.lormero.forum.MyApplication;
import com.lormero.forum.event.webview.QfH5_ShareFailedEvent;
import com.lormero.forum.event.webview.QfH5_ShareSuccessEvent;

public class SharePlatforms {

    // by platform: 1 moments, 2 WeChat, 3 Weibo, 4 QQ, 5 Qzone
    private static final String[] APPS = {null, "com.tencent.mm", "com.tencent.mm", "com.sina.weibo", "com.tencent.mobileqq", "com.tencent.mobileqq"};

    public static void share(Context context, int platform, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(APPS[platform])
                .putExtra(Intent.EXTRA_TEXT, text).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            MyApplication.getBus().post(new QfH5_ShareFailedEvent("未安装" + APPS[platform]));
            return;
        }
        context.startActivity(intent);
        MyApplication.getBus().post(new QfH5_ShareSuccessEvent(platform));
    }
}
