package com.lormero.forum.base.retrofit;

import com.cyrofen.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onSuc when ret is 0, onOtherRet otherwise, onFail when no answer came (code: the HTTP status,
 * or {@link #CODE_NETWORK} without one); onAfter last in every case.
 */
public abstract class QfCallback<T extends BaseEntity<?>> implements Callback<T> {

    public static final int CODE_NETWORK = 9999;

    public abstract void onAfter();

    public abstract void onSuc(T response);

    public abstract void onFail(Call<T> call, Throwable t, int code);

    public abstract void onOtherRet(T response, int ret);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (body == null) {
            onFail(call, new IllegalStateException(response.message()), response.code());
        } else if (body.getRet() == 0) {
            onSuc(body);
        } else {
            onOtherRet(body, body.getRet());
        }
        onAfter();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail(call, t, CODE_NETWORK);
        onAfter();
    }
}
