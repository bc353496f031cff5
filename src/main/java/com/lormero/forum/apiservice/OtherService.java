package com.lormero.forum.apiservice;

import com.lormero.forum.entity.pai.PaiLocationPoiEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface OtherService {

    /** Baidu's reverse geocoding, by its full URL. */
    @GET
    Call<PaiLocationPoiEntity> getPoi(@Url String url);
}
