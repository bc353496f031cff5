package com.lormero.forum.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormero.forum.R;

/**
 * A message with two buttons (cancel, OK); callers set the buttons' click listeners.
 */
public class Custom2btnDialog extends Dialog {

    private final TextView content;
    private final Button okButton;
    private final Button cancelButton;

    public Custom2btnDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public Custom2btnDialog(Context context, int themeResId) {
        super(context, themeResId);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        content = new TextView(context);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, pad, 0, pad);
        box.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        okButton = new Button(context);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(okButton, new LinearLayout.LayoutParams(0, -2, 1));
        box.addView(buttons);
        setContentView(box);
    }

    public Button getOkButton() {
        return okButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public void showInfo(String content, String ok, String cancel) {
        this.content.setText(content);
        okButton.setText(ok);
        cancelButton.setText(cancel);
        show();
    }
}
