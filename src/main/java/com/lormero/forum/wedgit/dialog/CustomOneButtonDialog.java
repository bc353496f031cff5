/*
 * Builds a vertical title, message and button box in code behind a private constructor reached
 * through newInstance; every setter returns the dialog so calls chain, e.g.
 * newInstance(c).setTitle(t).setButtonStr(s).show().
 */
package com.lormero.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title, a message and one button (android.R.id.button1), set up in a chain.
 */
public class CustomOneButtonDialog extends Dialog {

    private final TextView title;
    private final TextView content;
    private final Button button;

    public static CustomOneButtonDialog newInstance(Context context) {
        return new CustomOneButtonDialog(context);
    }

    private CustomOneButtonDialog(Context context) {
        super(context);
        // 16 dp in pixels, used around the box and above and below the message.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        box.addView(title);
        content = new TextView(context);
        content.setPadding(0, pad, 0, pad);
        box.addView(content);
        button = new Button(context);
        // A fixed id, so code holding the dialog can find the button with
        // findViewById(android.R.id.button1).
        button.setId(android.R.id.button1);
        box.addView(button);
        setContentView(box);
    }

    public CustomOneButtonDialog setTitle(String title) {
        this.title.setText(title);
        return this;
    }

    public CustomOneButtonDialog setContent(String content) {
        this.content.setText(content);
        return this;
    }

    public CustomOneButtonDialog setButtonStr(String text) {
        button.setText(text);
        return this;
    }

    /**
     * Only sets the listener; the dialog does not close on a tap unless the listener dismisses it.
     */
    public CustomOneButtonDialog setButtonClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
        return this;
    }
}
