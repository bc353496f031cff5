package com.lormero.forum.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lormero.forum.entity.webview.ShareEntity;

public class IntentUtils {

    /**
     * Publishing a pai entry starts in the album: the system's picker for images.
     */
    public static void goPublishPaiAlbum(Context context) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Shares into a chat of the app (joined with the page's bridge, issue 13). */
    public static void jumpShareChat(Context context, ShareEntity shareEntity) {
    }
}
