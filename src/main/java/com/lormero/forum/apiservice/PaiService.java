package com.lormero.forum.apiservice;

import com.cyrofen.base.entity.BaseEntity;
import com.lormero.forum.entity.infoflowmodule.InfoFlowPaiEntity;
import com.lormero.forum.entity.infoflowmodule.base.ModuleDataEntity;
import com.lormero.forum.entity.pai.newpai.PaiReplyCallBackEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PaiService {

    @FormUrlEncoded
    @POST("pai/delete")
    Call<BaseEntity<Void>> requestPaiDelete(@Field("id") int id);

    /**
     * Collects the entry, or uncollects it when the user has collected it.
     */
    @FormUrlEncoded
    @POST("pai/collect")
    Call<BaseEntity<Void>> requestPaiCollect(@Field("id") String id);

    /**
     * Likes the entry, or unlikes it when the user has liked it.
     */
    @FormUrlEncoded
    @POST("pai/like")
    Call<BaseEntity<Void>> requestPaiLike(@Field("id") String id, @Field("position") int position, @Field("type") int type);

    /**
     * The entries of a side nearest the point first, a page at a time.
     */
    @GET("pai/near")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getNearDynamicList(@Query("side_id") int side_id, @Query("page") int page, @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * One entry, as the feed lists it.
     */
    @GET("pai/detail")
    Call<BaseEntity<InfoFlowPaiEntity>> getPaiDetail(@Query("id") String id);

    @FormUrlEncoded
    @POST("pai/reply")
    Call<BaseEntity<PaiReplyCallBackEntity>> requestPaiReply(@Field("id") int id, @Field("content") String content);

    /**
     * Publishes an entry of the signed-in user: its text, its pictures' addresses (a JSON array),
     * its place and the side and position it belongs to (none given: none); the data is the new
     * entry's id.
     */
    @FormUrlEncoded
    @POST("pai/publish")
    Call<BaseEntity<Integer>> publishPai(@Field("content") String content, @Field("images") String images, @Field("address") String address,
                                         @Field("side_id") int side_id, @Field("latitude") String latitude, @Field("longitude") String longitude);
}
