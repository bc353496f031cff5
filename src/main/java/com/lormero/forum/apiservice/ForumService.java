package com.lormero.forum.apiservice;

import com.cyrofen.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ForumService {

    @FormUrlEncoded
    @POST("forum/delete_thread")
    Call<BaseEntity<Void>> deleteMyThread(@Field("tid") String tid, @Field("fid") String fid);

    /**
     * op 1 collects, 0 uncollects.
     */
    @FormUrlEncoded
    @POST("forum/collect_thread")
    Call<BaseEntity<Void>> requestCollectThread(@Field("id") int id, @Field("op") int op);

    /**
     * Follows (op 1) or unfollows (op 0) a forum plate.
     */
    @FormUrlEncoded
    @POST("forum/follow")
    Call<BaseEntity<Void>> getFAVER_FORUM(@Field("fid") String fid, @Field("op") int op);
}
