/*
 * Bridges a web page's file request to the system content picker: a setter stores the page's
 * callback, choosing a picture launches the picker, and deliver answers the callback once. The
 * choosing flag keeps the dismiss that opens the picker from answering early.
 */
package com.lormero.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * A page's file input: picks a picture with the system's picker and hands it to the page;
 * closing the dialog hands the page nothing.
 */
public class PhotoDialog extends Dialog {

    private final ComponentActivity activity;
    private ValueCallback<Uri[]> filePathCallback;
    private boolean choosing;

    public PhotoDialog(Context context) {
        super(context);
        // The context must be a ComponentActivity, whose result registry launches the picker.
        activity = (ComponentActivity) context;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(item("从相册选择", v -> choose()));
        box.addView(item("取消", v -> dismiss()));
        setContentView(box);
        setOnDismissListener(d -> {
            // Dismissing by cancel, back or an outside tap answers null; dismissing to open the
            // picker does not.
            if (!choosing) {
                deliver(null);
            }
        });
    }

    private TextView item(String text, View.OnClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(text);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(listener);
        return item;
    }

    /**
     * The chooser params are not read; only the callback is kept.
     */
    public void setMfilePathCallback(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        filePathCallback = callback;
    }

    public void setMfilePathCallbackX5(com.tencent.smtt.sdk.ValueCallback<Uri[]> callback,
                                       com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
        filePathCallback = callback;
    }

    private void choose() {
        // Set before dismiss so the dismiss listener sees it and stays quiet.
        choosing = true;
        dismiss();
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        // Registered by key without a lifecycle owner, so the result callback unregisters it; the
        // array lets the callback reach the launcher created after it.
        ActivityResultLauncher<String> picker = activity.getActivityResultRegistry().register("photo_dialog",
                new ActivityResultContracts.GetContent(), uri -> {
                    launcher[0].unregister();
                    choosing = false;
                    // A cancelled pick gives a null uri, which reaches the page as null.
                    deliver(uri == null ? null : new Uri[]{uri});
                });
        launcher[0] = picker;
        picker.launch("image/*");
    }

    private void deliver(Uri[] uris) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uris);
            // Cleared after one answer, so a later dismiss cannot answer again.
            filePathCallback = null;
        }
    }
}
