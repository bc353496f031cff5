package com.lormero.forum.apiservice;

import com.cyrofen.base.entity.BaseEntity;
import com.lormero.forum.entity.chat.GroupInfoEntity;
import com.lormero.forum.entity.chat.InfoFlowNearByPeople;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatService {

    @GET("chat/group/apply-info")
    Call<BaseEntity<GroupInfoEntity.DataEntity>> getInfoForApply(@Query("gid") int gid);

    /**
     * The signed-in user's standing in the group: {@link #GROUP_CAN_JOIN}, {@link #GROUP_JOINED}
     * or {@link #GROUP_FULL}.
     */
    @GET("chat/group/check")
    Call<BaseEntity<Integer>> checkGroupState(@Query("gid") int gid);

    int GROUP_CAN_JOIN = 0;
    int GROUP_JOINED = 1;
    int GROUP_FULL = 2;

    @FormUrlEncoded
    @POST("chat/group/join")
    Call<BaseEntity<Void>> joinGroup(@Field("gid") int gid);

    /**
     * Keeps the caller's fix and answers the people nearest to it, a page at a time.
     */
    @FormUrlEncoded
    @POST("chat/nearby")
    Call<BaseEntity<List<InfoFlowNearByPeople>>> getNearByRadarList(@Field("longitude") String longitude, @Field("latitude") String latitude,
                                                                    @Field("gender") int gender, @Field("age") int age, @Field("time") int time, @Field("page") int page);

    /**
     * Forgets the caller's fix: nobody finds them nearby any more.
     */
    @POST("chat/lbs/delete")
    Call<BaseEntity<Void>> deleteLBSInfo();
}
