package com.lormero.forum.util;

import com.lormero.forum.R;
import com.wangjing.utilslibrary.ApplicationUtils;
import com.wangjing.utilslibrary.StringUtils;

public class UserAgentUtils {

    /**
     * The web view's user agent with the app's mark appended, by which the pages of the site know
     * they run in the app.
     */
    public static String getWebViewUserAgent(String url, String defaultUA) {
        String mark = ApplicationUtils.getApp().getString(R.string.app_name_pinyin) + "App";
        return StringUtils.isEmpty(defaultUA) ? mark : defaultUA + " " + mark;
    }
}
