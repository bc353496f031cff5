/*
 * Stand-in for the Baidu map SDK's PoiSearch (not served; there is no Baidu place service): looks
 * the keyword up in the names and addresses of the places in stubs/server/stubserver/seed.json,
 * the same places the stand-in server's reverse geocoding knows; places in the option's city come
 * first (only they with cityLimit). Answers on the main thread as an answer from the network
 * would: after the caller's task and what it queued meanwhile.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> inCity = new ArrayList<>(), elsewhere = new ArrayList<>();
        try (InputStream in = PoiSearch.class.getResourceAsStream("/stubserver/seed.json")) {
            JSONArray places = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("baidu").getJSONArray("places");
            for (int i = 0; i < places.size(); i++) {
                JSONObject place = places.getJSONObject(i);
                PoiInfo info = new PoiInfo();
                info.name = place.getString("name");
                info.address = place.getString("addr");
                info.city = place.getString("city");
                info.location = new LatLng(place.getDoubleValue("lat"), place.getDoubleValue("lng"));
                if (info.name.contains(option.keyword) || info.address.contains(option.keyword)) {
                    (info.city.equals(option.city) ? inCity : elsewhere).add(info);
                }
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
        if (!option.cityLimit) {
            inCity.addAll(elsewhere);
        }
        int from = Math.min(inCity.size(), option.pageNum * option.pageCapacity);
        PoiResult result = new PoiResult(inCity.subList(from, Math.min(inCity.size(), from + option.pageCapacity)));
        handler.post(() -> handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        }));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
