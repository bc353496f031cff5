package com.cyrofen.base.apiservice;

import com.alibaba.fastjson.JSONObject;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.UploadTokenEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ToolService {

    /**
     * Upload tokens of one space and position: of type alone, or with multipart 1 of images and
     * videos together.
     */
    @GET("upload/token")
    Call<BaseEntity<UploadTokenEntity>> getUploadToken(@Query("space") String space, @Query("type") String type,
                                                       @Query("multipart") int multipart, @Query("position") String position);

    /** The app's base settings (BaseSettingUtils). */
    @GET("base/setting")
    Call<BaseEntity<JSONObject>> getBaseSetting();
}
