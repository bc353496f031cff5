package com.wangjing.qfwebview;

import android.view.View;

import java.util.Map;

/**
 * A web view of the app, whichever engine draws it: the system's (getWebView) or X5's
 * (getX5WebView); the other one is null.
 */
public interface IWebView {

    void loadUrl2(String url);

    void loadUrl2(String url, Map<String, String> headers);

    String getUrl2();

    /** Back in the page history, when there is one. */
    void goBack2();

    void destroy2();

    /** The view to add to a layout. */
    View getIView();

    android.webkit.WebView getWebView();

    com.tencent.smtt.sdk.WebView getX5WebView();

    String getUserAgentString();

    void setUserAgentString(String userAgent);

    void setAcceptThirdPartyCookies(boolean accept);

    /** Applies the builder's settings, bridges and callbacks. */
    void setWebviewBuilderWithBuild(WebviewBuilder builder);
}
