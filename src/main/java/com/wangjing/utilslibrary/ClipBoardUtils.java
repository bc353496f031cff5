/*
 * Puts plain text on the system clipboard, replacing the clip that was there; the label describes
 * the clip and is not pasted.
 */
package com.wangjing.utilslibrary;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipBoardUtils {

    public static void addContentToClip(Context context, String label, String content) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(label, content));
    }
}
