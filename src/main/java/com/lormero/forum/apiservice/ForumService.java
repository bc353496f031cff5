package com.lormero.forum.apiservice;

import com.cyrofen.base.entity.BaseEntity;
import com.lormero.forum.entity.forum.ThumbsUpEntity;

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

    /**
     * type 1 likes the thread target_id, 0 unlikes it; user_id is its author's.
     */
    @FormUrlEncoded
    @POST("forum/thumbs_up")
    Call<BaseEntity<ThumbsUpEntity>> requestPingForum(@Field("type") int type, @Field("user_id") String userId, @Field("target_id") String targetId, @Field("title") String title, @Field("from") int from);

    /**
     * Publishes a thread titled title in forum fid; the data is the new thread's tid.
     */
    @FormUrlEncoded
    @POST("forum/publish")
    Call<BaseEntity<Integer>> publishThread(@Field("fid") int fid, @Field("title") String title);
}
