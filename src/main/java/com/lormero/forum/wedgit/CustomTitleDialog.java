/*
 * Adds a title to Custom2btnDialog: this showInfo sets and reveals the title, then the inherited
 * showInfo fills the rest and shows the dialog.
 */
package com.lormero.forum.wedgit;

import android.content.Context;
import android.view.View;

/**
 * A Custom2btnDialog with a title over its message.
 */
public class CustomTitleDialog extends Custom2btnDialog {

    public CustomTitleDialog(Context context) {
        super(context);
    }

    public void showInfo(String title, String content, String ok, String cancel) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        showInfo(content, ok, cancel);
    }
}
