package com.lormero.forum.common.appurl;

import com.lormero.forum.MyApplication;
import com.lormero.forum.R;
import com.wangjing.utilslibrary.sharedpreferences.SpUtils;

/**
 * The API host: the setting {@link #KEY}, by default R.string.app_host.
 */
public class AppHost {

    public static final String KEY = "app_host";

    public static String getHost() {
        return SpUtils.getInstance().getString(KEY, MyApplication.mContext.getString(R.string.app_host));
    }
}
