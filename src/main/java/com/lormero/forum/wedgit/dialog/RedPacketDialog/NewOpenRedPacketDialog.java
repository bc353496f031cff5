package com.lormero.forum.wedgit.dialog.RedPacketDialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.lormero.forum.R;
import com.lormero.forum.entity.forum.ThumbsUpEntity;
import com.wangjing.utilslibrary.ApplicationUtils;
import com.wangjing.utilslibrary.StringUtils;

/**
 * Tells the user of a red packet won.
 */
public class NewOpenRedPacketDialog {

    /** On the screen in front, when the like won a packet. */
    public static void showDialogWithThumbUp(ThumbsUpEntity entity) {
        Activity activity = ApplicationUtils.getTopActivity();
        if (entity == null || StringUtils.isEmpty(entity.getMoney()) || activity == null) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(R.string.red_packet_won)
                .setMessage(activity.getString(R.string.red_packet_thumb_up, entity.getMoney()))
                .setPositiveButton(R.string.confirm, null).show();
    }
}
