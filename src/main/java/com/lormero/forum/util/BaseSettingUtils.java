package com.lormero.forum.util;

import com.wangjing.utilslibrary.sharedpreferences.SpUtils;

public class BaseSettingUtils {

    private static final String USE_X5_CORE = "use_x5_core";
    private static final BaseSettingUtils instance = new BaseSettingUtils();

    public static BaseSettingUtils getInstance() {
        return instance;
    }

    /** Whether web pages open in the X5 web view; switched in X5SettingActivity. */
    public boolean getUse_x5_core() {
        return SpUtils.getInstance().getBoolean(USE_X5_CORE, false);
    }

    public void setUse_x5_core(boolean use) {
        SpUtils.getInstance().putBoolean(USE_X5_CORE, use);
    }
}
