/*
 * Fills in three of QfCallback's four hooks, so a subclass writes only onSuccess. A ret of 0 goes
 * straight to onSuccess, onAfter does nothing, and both error paths show a short toast through
 * MyApplication.mContext.
 */
package com.lormero.forum.base.retrofit;

import android.widget.Toast;

import com.cyrofen.base.entity.BaseEntity;
import com.lormero.forum.MyApplication;
import com.lormero.forum.R;

import retrofit2.Call;

/**
 * A QfCallback that only needs onSuccess: a refusal shows the server's text, a failure the network
 * error.
 */
public abstract class SimpleQfCallback<T extends BaseEntity<?>> extends QfCallback<T> {

    public abstract void onSuccess(T response);

    @Override
    public void onAfter() {
    }

    @Override
    public void onSuc(T response) {
        onSuccess(response);
    }

    @Override
    public void onFail(Call<T> call, Throwable t, int code) {
        Toast.makeText(MyApplication.mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOtherRet(T response, int ret) {
        // Concatenating with an empty string shows a null text as the word null instead of passing
        // null to makeText.
        Toast.makeText(MyApplication.mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
    }
}
