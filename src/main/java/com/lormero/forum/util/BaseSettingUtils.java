package com.lormero.forum.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wangjing.utilslibrary.sharedpreferences.SpUtils;

/**
 * The site's settings as the server gave them, kept as JSON under {@link #KEY}.
 */
public class BaseSettingUtils {

    public static final String KEY = "base_setting";
    private static final BaseSettingUtils instance = new BaseSettingUtils();

    public static BaseSettingUtils getInstance() {
        return instance;
    }

    private JSONObject settings() {
        String json = SpUtils.getInstance().getString(KEY, null);
        return json == null ? new JSONObject() : JSON.parseObject(json);
    }

    /**
     * 1 when payments (red packets among them) are open.
     */
    public int getOpen_pay() {
        return settings().getIntValue("open_pay");
    }
}
