/*
 * Retrofit call that posts any set of form fields to media/log, one field per map entry; the
 * answer carries no data.
 */
package com.lormero.forum.apiservice;

import com.cyrofen.base.entity.BaseEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RongMediaService {

    @FormUrlEncoded
    @POST("media/log")
    Call<BaseEntity<Void>> log(@FieldMap Map<String, String> fields);
}
