/*
 * Opens an ItemLongClickDialog for the text given at construction when the view is long-pressed.
 */
package com.lormero.forum.fragment.pai.listener;

import android.content.Context;
import android.view.View;

import com.lormero.forum.wedgit.dialog.ItemLongClickDialog;

public class OnContentLongClickListener implements View.OnLongClickListener{

    private Context mContext;
    private String mContent;

    public OnContentLongClickListener(Context context, String content)
    {
        this.mContext = context;
        this.mContent = content;
    }
    @Override
    public boolean onLongClick(View v) {
        new ItemLongClickDialog(mContext,mContent).show();
        // Returning true consumes the long press, so the view's click listener does not also fire.
        return true;
    }
}
