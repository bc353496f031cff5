package com.lormero.forum.util;

import com.alibaba.fastjson.JSONObject;
import com.cyrofen.base.apiservice.ToolService;
import com.cyrofen.base.entity.BaseEntity;
import com.wangjing.retrofitutils.RetrofitUtils;
import com.wangjing.utilslibrary.LogUtils;

import java.io.IOException;

/**
 * The app's base settings from the server, fetched on first use (a blocking call: off the main
 * thread) and again on each use until one fetch succeeds; 0 for a setting not had.
 */
public class BaseSettingUtils {

    private static final BaseSettingUtils instance = new BaseSettingUtils();
    private JSONObject data;

    public static BaseSettingUtils getInstance() {
        return instance;
    }

    private synchronized JSONObject data() {
        if (data == null) {
            try {
                BaseEntity<JSONObject> answer = RetrofitUtils.getInstance().creatBaseApi(ToolService.class).getBaseSetting().execute().body();
                data = answer == null || answer.getRet() != 0 ? null : answer.getData();
            } catch (IOException e) {
                LogUtils.e("BaseSettingUtils", e.toString());
            }
        }
        return data == null ? new JSONObject() : data;
    }

    /** Image quality (1-100) for forum posts. */
    public int getForum_Compress_Rate() {
        return data().getIntValue("forum_compress_rate");
    }

    /** Image quality (1-100) for pai posts. */
    public int getSide_Compress_Rate() {
        return data().getIntValue("side_compress_rate");
    }

    /** The largest picture sent, in MB. */
    public float getMaxPicSize() {
        return data().getFloatValue("max_pic_size");
    }
}
