/*
 * Inflates a fixed layout into a dialog and keeps its title, message and two buttons. showInfo
 * fills the message and the button labels, then shows the dialog; setOpereationListener wires both
 * buttons. The title is left as the layout sets it, and the subclass fills and reveals it.
 */
package com.lormero.forum.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.lormero.forum.R;

/**
 * A message with a confirm and a cancel button; the caller sets what each button does.
 */
public class Custom2btnDialog extends Dialog {

    public interface OperationLisenter {
        void onConfirm();

        void onCancel();
    }

    protected TextView titleView;
    private TextView contentView;
    private Button okButton;
    private Button cancelButton;

    public Custom2btnDialog(Context context) {
        // Uses R.style.DialogTheme when no theme is given.
        this(context, R.style.DialogTheme);
    }

    public Custom2btnDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The views are looked up right after setContentView, so the fields are ready for any
        // later call.
        setContentView(R.layout.dialog_custom_2btn);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        okButton = findViewById(R.id.btn_ok);
        cancelButton = findViewById(R.id.btn_cancel);
    }

    public void showInfo(String content, String ok, String cancel) {
        contentView.setText(content);
        okButton.setText(ok);
        cancelButton.setText(cancel);
        show();
    }

    /**
     * The getters let callers set their own click handlers; a later setOpereationListener replaces
     * those handlers, and the other way round.
     */
    public Button getOkButton() {
        return okButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public TextView getContentTextView() {
        return contentView;
    }

    /** Either button tells the listener and closes the dialog. */
    public void setOpereationListener(OperationLisenter listener) {
        okButton.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener acts on an already
            // closed dialog.
            dismiss();
            listener.onConfirm();
        });
        cancelButton.setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
    }
}
