package com.lormero.forum.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lormero.forum.R;
import com.lormero.forum.activity.LoginActivity;
import com.lormero.forum.activity.Pai.PaiPublishActivity;
import com.lormero.forum.entity.webview.ShareEntity;
import com.wangjing.dbhelper.utils.UserDataUtils;

public class IntentUtils {

    /**
     * Publishing a pai entry starts in the album: the publish screen opens with the system's
     * picker for images. From a feed, the feed's side and position go along. It passes the gates
     * of the feed's long press: signed out it opens sign-in; an unbound phone or a pending face
     * check stops it.
     */
    public static void goPublishPaiAlbum(Context context) {
        boolean login = UserDataUtils.getInstance().isLogin();
        if (login && (!Utils.checkBind(context, 2) || FaceAuthLimitUtil.INSTANCE.showFaceAuthDialog(2))) {
            return;
        }
        Intent intent = new Intent(context, login ? PaiPublishActivity.class : LoginActivity.class);
        if (context instanceof Activity) {
            if (login) {
                intent.putExtras(((Activity) context).getIntent());
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shares the title and link into a chat: the app's own messaging is not part of this app, so
     * the chat is picked in Android's share sheet.
     */
    public static void jumpShareChat(Context context, ShareEntity shareEntity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, shareEntity.getTitle() + "\n" + shareEntity.getLink());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_to)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
