package com.lormero.forum.util;

import android.content.Context;

import com.lormero.forum.entity.webview.ShareEntity;

public class IntentUtils {

    /** Shares into a chat of the app (joined with the page's bridge, issue 13). */
    public static void jumpShareChat(Context context, ShareEntity shareEntity) {
    }
}
