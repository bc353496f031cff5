package com.lormero.forum.webviewlibrary;

import com.lormero.forum.R;
import com.wangjing.utilslibrary.ApplicationUtils;

public class WebViewHelper {

    /** Whether web pages may come from the cache (else always from the network). */
    public static boolean isCache() {
        return ApplicationUtils.getApp().getResources().getBoolean(R.bool.webview_cache);
    }
}
