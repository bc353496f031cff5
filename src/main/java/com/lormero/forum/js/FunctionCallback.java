package com.lormero.forum.js;

import android.webkit.ValueCallback;

import com.wangjing.qfwebview.IWebView;

/**
 * Runs JavaScript in a page, and answers the page's requests through its named functions.
 */
public class FunctionCallback {

    public static void loadJavaScript(IWebView webView, String js) {
        loadJavaScript(webView, js, null, null);
    }

    /** The callback of the engine in use gets the script's result. */
    public static void loadJavaScript(IWebView webView, String js, ValueCallback<String> callback,
                                      com.tencent.smtt.sdk.ValueCallback<String> x5Callback) {
        if (webView == null) {
            return;
        }
        if (webView.getX5WebView() != null) {
            webView.getX5WebView().evaluateJavascript(js, x5Callback);
        } else {
            webView.getWebView().evaluateJavascript(js, callback);
        }
    }

    /** Calls the page's functionName(status, json). */
    public static void callBack(IWebView webView, int status, String json, String functionName) {
        if (functionName == null || functionName.isEmpty()) {
            return;
        }
        loadJavaScript(webView, functionName + "(" + status + "," + json + ")");
    }
}
