/*
 * Retrofit call that GETs goods/list and reads its data as a list of ForumItemEntity.
 */
package com.lormero.forum.apiservice;

import com.cyrofen.base.entity.BaseEntity;
import com.lormero.forum.newforum.entity.ForumItemEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GoodsService {

    @GET("goods/list")
    Call<BaseEntity<List<ForumItemEntity>>> getGoodsList();
}
