package com.lormero.forum.apiservice;

import com.cyrofen.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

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
}
