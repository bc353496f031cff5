/*
 * Retrofit call that posts the username and password as form fields to user/login and reads the
 * answer's data as a UserDataEntity.
 */
package com.lormero.forum.apiservice;

import com.cyrofen.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserService {

    @FormUrlEncoded
    @POST("user/login")
    Call<BaseEntity<UserDataEntity>> login(@Field("username") String username, @Field("password") String password);
}
