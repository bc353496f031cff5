package com.wangjing.qfwebview;

/**
 * Holds the web view a screen chose (CustomWebview or CustomWebviewX5).
 */
public class WebviewStrategy {

    private final IWebView iWebView;

    public WebviewStrategy(IWebView iWebView) {
        this.iWebView = iWebView;
    }

    public IWebView getiWebView() {
        return iWebView;
    }
}
