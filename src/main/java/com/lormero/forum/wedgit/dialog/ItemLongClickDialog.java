/*
 * Shows a single copy label under the dialog theme; one tap puts the text on the clipboard,
 * confirms with a toast and closes.
 */
package com.lormero.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.lormero.forum.R;
import com.wangjing.utilslibrary.ClipBoardUtils;

/**
 * Offers to copy a long-pressed text.
 */
public class ItemLongClickDialog extends Dialog {

    public ItemLongClickDialog(Context context, String content) {
        super(context, R.style.DialogTheme);
        TextView copy = new TextView(context);
        copy.setText(R.string.item_copy);
        // Raw pixels, not dp, so the spacing changes with screen density.
        copy.setPadding(48, 36, 48, 36);
        copy.setOnClickListener(v -> {
            ClipBoardUtils.addContentToClip(context, "content", content);
            Toast.makeText(context, R.string.item_copied, Toast.LENGTH_SHORT).show();
            dismiss();
        });
        setContentView(copy);
    }
}
