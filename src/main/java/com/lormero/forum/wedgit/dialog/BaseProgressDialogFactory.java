package com.lormero.forum.wedgit.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class BaseProgressDialogFactory {

    /** A progress dialog that a tap outside does not close. */
    public static ProgressDialog getProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
