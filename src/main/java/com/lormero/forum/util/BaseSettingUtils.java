package com.lormero.forum.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyrofen.base.apiservice.ToolService;
import com.cyrofen.base.entity.BaseEntity;
import com.lormero.forum.newforum.callback.GetDataListener;
import com.wangjing.retrofitutils.RetrofitUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.sharedpreferences.SpUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The site's settings as the server gave them, kept as JSON under {@link #KEY}; 0 for a setting
 * not had.
 */
public class BaseSettingUtils {

    public static final String KEY = "base_setting";
    private static final String USE_X5_CORE = "use_x5_core";
    private static final BaseSettingUtils instance = new BaseSettingUtils();

    public static BaseSettingUtils getInstance() {
        return instance;
    }

    private JSONObject settings() {
        String json = SpUtils.getInstance().getString(KEY, null);
        return json == null ? new JSONObject() : JSON.parseObject(json);
    }

    /**
     * The settings, fetched first while none are kept (a blocking call: off the main thread).
     */
    private synchronized JSONObject fetched() {
        if (SpUtils.getInstance().getString(KEY, null) == null) {
            try {
                BaseEntity<JSONObject> answer = RetrofitUtils.getInstance().creatBaseApi(ToolService.class).getBaseSetting().execute().body();
                if (answer != null && answer.getRet() == 0 && answer.getData() != null) {
                    SpUtils.getInstance().putString(KEY, answer.getData().toJSONString());
                }
            } catch (IOException e) {
                LogUtils.e("BaseSettingUtils", e.toString());
            }
        }
        return settings();
    }

    /**
     * Fetches the settings afresh, in the background; the listener learns on the main thread
     * whether they came.
     */
    public void getDataWithObserver(GetDataListener<Boolean> listener) {
        RetrofitUtils.getInstance().creatBaseApi(ToolService.class).getBaseSetting().enqueue(new Callback<BaseEntity<JSONObject>>() {
            @Override
            public void onResponse(Call<BaseEntity<JSONObject>> call, Response<BaseEntity<JSONObject>> response) {
                BaseEntity<JSONObject> answer = response.body();
                boolean got = answer != null && answer.getRet() == 0 && answer.getData() != null;
                if (got) {
                    SpUtils.getInstance().putString(KEY, answer.getData().toJSONString());
                }
                listener.getData(got);
            }

            @Override
            public void onFailure(Call<BaseEntity<JSONObject>> call, Throwable t) {
                listener.getData(false);
            }
        });
    }

    /** The search page's address (null while the settings are not had). */
    public String getSearch_Url() {
        return settings().getString("search_url");
    }

    public String getSearch_url() {
        return getSearch_Url();
    }

    /** The tokens the site's pages get as cookies (SystemCookieUtil). */
    public String getThird_App_Token() {
        return settings().getString("third_app_token");
    }

    public String getWap_Token() {
        return settings().getString("wap_token");
    }

    /** The domains whose pages get the app's cookies. */
    public List<String> getAllow_domains() {
        JSONArray domains = settings().getJSONArray("allow_domains");
        return domains == null ? Collections.emptyList() : domains.toJavaList(String.class);
    }

    /** Image quality (1-100) for forum posts. */
    public int getForum_Compress_Rate() {
        return fetched().getIntValue("forum_compress_rate");
    }

    /** Image quality (1-100) for pai posts. */
    public int getSide_Compress_Rate() {
        return fetched().getIntValue("side_compress_rate");
    }

    /** The largest picture sent, in MB. */
    public float getMaxPicSize() {
        return fetched().getFloatValue("max_pic_size");
    }

    /**
     * 1 when payments (red packets among them) are open.
     */
    public int getOpen_pay() {
        return settings().getIntValue("open_pay");
    }

    /** Whether web pages open in the X5 web view; switched in X5SettingActivity. */
    public boolean getUse_x5_core() {
        return SpUtils.getInstance().getBoolean(USE_X5_CORE, false);
    }

    public void setUse_x5_core(boolean use) {
        SpUtils.getInstance().putBoolean(USE_X5_CORE, use);
    }

    /**
     * 1 when the user may manage the site's content.
     */
    public int getIs_admin() {
        return settings().getIntValue("is_admin");
    }

    /**
     * Whether the action (1 reply, 2 publish) needs a verified face.
     */
    public boolean needFaceAuth(int type) {
        return settings().getJSONArray("face_auth_types") != null && settings().getJSONArray("face_auth_types").contains(type);
    }
}
