/*
 * Builds one report URL from the host, the REPORT path and three query values (type, belong_id and
 * uid), then hands it to Utils.jumpIntent with true. Each public method only fixes the type
 * string.
 */
package com.lormero.forum.common;

import android.content.Context;

import com.lormero.forum.common.appurl.AppUrlPath;
import com.lormero.forum.util.Utils;

/**
 * Opens the site's report page for a thread, a pai entry, a person's page or a shop.
 */
public class ReportManager {

    public static void reportForum(Context context, int tid, int authorId) {
        report(context, "thread", tid, authorId);
    }

    public static void reportPai(Context context, int belongId, int uid) {
        report(context, "pai", belongId, uid);
    }

    public static void reportPersonHome(Context context, int belongId) {
        // A person's page passes its own id as both values, so 42 yields belong_id=42&uid=42.
        report(context, "person", belongId, belongId);
    }

    public static void reportShop(Context context, int belongId, int uid) {
        report(context, "shop", belongId, uid);
    }

    private static void report(Context context, String type, int belongId, int uid) {
        Utils.jumpIntent(context, AppUrlPath.getFullUrl(AppUrlPath.REPORT) + "?type=" + type + "&belong_id=" + belongId + "&uid=" + uid, true);
    }
}
