/*
 * Opens PaiDetailActivity when the view is clicked, passing the id given at construction as the
 * string extra "id" and starting it from the stored context.
 */
package com.lormero.forum.fragment.pai.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lormero.forum.activity.Pai.PaiDetailActivity;

public class OnPaiClickListener implements View.OnClickListener{
    private Context mContext;
    private String mId;

    public OnPaiClickListener(Context context, String id){
        this.mContext = context;
        this.mId = id;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext, PaiDetailActivity.class);
        intent.putExtra("id", mId);
        mContext.startActivity(intent);
    }
}
