package com.lormero.forum.js;

import android.app.Activity;

import com.wangjing.qfwebview.IWebView;

/**
 * The page's bridge (added as QFNew and QFH5): each request of the page is posted as an event
 * carrying the web view's tag.
 */
public class WebAppInterface {

    private final Activity activity;
    private final IWebView webView;
    private final boolean isNewJs;
    private final int from;

    public WebAppInterface(Activity activity, IWebView webView, boolean isNewJs, int from) {
        this.activity = activity;
        this.webView = webView;
        this.isNewJs = isNewJs;
        this.from = from;
    }
}
