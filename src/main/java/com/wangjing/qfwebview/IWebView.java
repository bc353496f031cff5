package com.wangjing.qfwebview;

/**
 * A web view of the app, whichever engine draws it.
 */
public interface IWebView {

    void loadUrl2(String url);
}
