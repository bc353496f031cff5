package com.cyrofen.base.rongmedia;

import com.cyrofen.base.entity.BaseEntity;
import com.lormero.forum.apiservice.RongMediaService;
import com.wangjing.retrofitutils.RetrofitUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports the user's actions to the media statistics service. A report runs in the background
 * and its answer is ignored, so it never holds up what the user does.
 */
public class RongMediaProvider {

    public void searchLog(String uid, String keyword) {
        Map<String, String> fields = new HashMap<>();
        fields.put("action", "search");
        fields.put("uid", uid);
        fields.put("keyword", keyword);
        log(fields);
    }

    /**
     * type "0" a thread, "3" a pai entry or a forum plate.
     */
    public void newsInfoCollect(String uid, String tid, String title, String type) {
        Map<String, String> fields = new HashMap<>();
        fields.put("action", "collect");
        fields.put("uid", uid);
        fields.put("tid", tid);
        fields.put("title", title);
        fields.put("type", type);
        log(fields);
    }

    /**
     * action 1 a like, 2 an unlike.
     */
    public void thumbsUpLog(String uid, String targetId, String title, int action) {
        Map<String, String> fields = new HashMap<>();
        fields.put("action", action == 1 ? "thumbs_up" : "thumbs_down");
        fields.put("uid", uid);
        fields.put("tid", targetId);
        fields.put("title", title);
        log(fields);
    }

    private void log(Map<String, String> fields) {
        fields.values().removeAll(Collections.singleton(null));
        RetrofitUtils.getInstance().creatBaseApi(RongMediaService.class).log(fields).enqueue(new Callback<BaseEntity<Void>>() {
            @Override
            public void onResponse(Call<BaseEntity<Void>> call, Response<BaseEntity<Void>> response) {
            }

            @Override
            public void onFailure(Call<BaseEntity<Void>> call, Throwable t) {
            }
        });
    }
}
