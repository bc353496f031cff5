package com.lormero.forum.powerfusearch;

import com.cyrofen.base.entity.BaseEntity;
import com.lormero.forum.powerfusearch.entity.NewsListData;
import com.lormero.forum.powerfusearch.entity.TopSearchItemEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PowerfulSearchService {

    /** The most searched entries, most first, with the trend page's link. */
    @GET("search/top")
    Call<NewsListData<TopSearchItemEntity>> getTopSearchData();

    /** Counts one search of the keyword. */
    @GET("search/stats")
    Call<BaseEntity<Void>> searchStats(@Query("keyword") String keyword);
}
