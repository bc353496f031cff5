/*
 * Sends a stats request for a keyword and returns at once, because enqueue runs the call
 * asynchronously.
 */
package com.lormero.forum.powerfusearch;

import com.cyrofen.base.entity.BaseEntity;
import com.wangjing.retrofitutils.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PowerfulSearchUtils {

    /** Reports a search, which the top searches count; the answer is ignored. */
    public static void searchStats(String keyword) {
        // Both callbacks do nothing, so a failed or rejected report never reaches the caller.
        RetrofitUtils.getInstance().creatBaseApi(PowerfulSearchService.class).searchStats(keyword).enqueue(new Callback<BaseEntity<Void>>() {
            @Override
            public void onResponse(Call<BaseEntity<Void>> call, Response<BaseEntity<Void>> response) {
            }

            @Override
            public void onFailure(Call<BaseEntity<Void>> call, Throwable t) {
            }
        });
    }
}
