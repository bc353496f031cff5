/*
 * A mutable, chainable holder of web view settings and callbacks: every setter stores one value in
 * a public field and returns this, and IWebView.setWebviewBuilderWithBuild reads those fields
 * later. The defaults are textZoom 100, cacheMode -1, every boolean false and every callback null.
 * The client callbacks run only when the matching default client flag is true. Plain and X5
 * variants of each callback sit side by side, and each web view reads only its own kind.
 */
package com.wangjing.qfwebview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.wangjing.qfwebview.callback.ShouldInterceptRequestInterface;
import com.wangjing.qfwebview.callback.ShouldOverrideUrlLoadingInterface;
import com.wangjing.qfwebview.callback.WebviewCallBack;
import com.wangjing.qfwebview.callbackx5.ShouldInterceptRequestInterfaceX5;
import com.wangjing.qfwebview.callbackx5.ShouldOverrideUrlLoadingInterfaceX5;
import com.wangjing.qfwebview.callbackx5.WebviewCallBackX5;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * How a web view is set up; IWebView.setWebviewBuilderWithBuild applies it. The X5 callbacks
 * serve CustomWebviewX5, the others CustomWebview.
 */
public class WebviewBuilder {

    /** The page's file input: true when the chooser was opened (the callback then gets the files). */
    public interface OnShowFileChooser {
        /**
         * CustomWebview returns false without calling anything when this handler is null.
         */
        boolean onShowFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params);
    }

    /**
     * The same contract with X5's callback and params types; only CustomWebviewX5 calls it.
     */
    public interface OnShowFileChooserX5 {
        boolean onShowFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri[]> callback,
                                  com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params);
    }

    public boolean debug;
    public String userAgent;
    /**
     * A percentage of the normal text size: 100 leaves text unchanged, and 150 draws it half again
     * larger.
     */
    public int textZoom = 100;
    public String tag;
    /**
     * -1 is WebSettings.LOAD_DEFAULT, and both web views pass it straight to setCacheMode.
     */
    public int cacheMode = -1;
    /**
     * Both client flags default to false, so a builder that never sets them installs no client,
     * and the URL, request, SSL, page, alert, geolocation and file chooser callbacks never run.
     */
    public boolean defaultWebViewClient;
    public boolean defaultWebChromeClient;
    /**
     * With the default false, certificate errors are cancelled even when a WebviewCallBack is set.
     */
    public boolean showSSLDialog;
    /**
     * Keyed by the JavaScript name. LinkedHashMap keeps the insertion order for
     * addJavascriptInterface, and adding an object under an existing name replaces the earlier
     * one.
     */
    public final Map<String, Object> jsInterfaces = new LinkedHashMap<>();
    /**
     * Null callbacks are allowed: the default clients then return false, so the view loads the
     * link itself, or null, so the request goes to the network.
     */
    public ShouldOverrideUrlLoadingInterface shouldOverrideUrlLoading;
    public ShouldOverrideUrlLoadingInterfaceX5 shouldOverrideUrlLoadingX5;
    public ShouldInterceptRequestInterface shouldInterceptRequest;
    public ShouldInterceptRequestInterfaceX5 shouldInterceptRequestX5;
    public WebviewCallBack webviewCallBack;
    public WebviewCallBackX5 webviewCallBackX5;
    public OnShowFileChooser onShowFileChooser;
    public OnShowFileChooserX5 onShowFileChooserX5;

    public WebviewBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public WebviewBuilder setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public WebviewBuilder setTextZoom(int textZoom) {
        this.textZoom = textZoom;
        return this;
    }

    /** The page's tag: the view's tag, which the page's bridge events carry. */
    public WebviewBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public WebviewBuilder setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    /** Whether the library's own client (which calls the callbacks set here) is installed. */
    public WebviewBuilder setDefaultWebViewClient(boolean defaultWebViewClient) {
        this.defaultWebViewClient = defaultWebViewClient;
        return this;
    }

    public WebviewBuilder setDefaultWebChromeClient(boolean defaultWebChromeClient) {
        this.defaultWebChromeClient = defaultWebChromeClient;
        return this;
    }

    /** Whether certificate errors are put to the callback (else refused at once). */
    public WebviewBuilder setShowSSLDialog(boolean showSSLDialog) {
        this.showSSLDialog = showSSLDialog;
        return this;
    }

    /**
     * Takes effect only if called before setWebviewBuilderWithBuild, which is where the bridges
     * are registered.
     */
    public WebviewBuilder addJSInterface(Object object, String name) {
        jsInterfaces.put(name, object);
        return this;
    }

    public WebviewBuilder setShouldOverrideUrlLoadingInterface(ShouldOverrideUrlLoadingInterface callback) {
        shouldOverrideUrlLoading = callback;
        return this;
    }

    public WebviewBuilder setShouldOverrideUrlLoadingInterfaceX5(ShouldOverrideUrlLoadingInterfaceX5 callback) {
        shouldOverrideUrlLoadingX5 = callback;
        return this;
    }

    public WebviewBuilder setShouldInterceptRequestInterface(ShouldInterceptRequestInterface callback) {
        shouldInterceptRequest = callback;
        return this;
    }

    public WebviewBuilder setShouldInterceptRequestInterfaceX5(ShouldInterceptRequestInterfaceX5 callback) {
        shouldInterceptRequestX5 = callback;
        return this;
    }

    public WebviewBuilder setWebiewCallBack(WebviewCallBack callback) {
        webviewCallBack = callback;
        return this;
    }

    public WebviewBuilder setWebiewCallBackX5(WebviewCallBackX5 callback) {
        webviewCallBackX5 = callback;
        return this;
    }

    public WebviewBuilder setOnShowFileChooser(OnShowFileChooser callback) {
        onShowFileChooser = callback;
        return this;
    }

    public WebviewBuilder setOnShowFileChooserX5(OnShowFileChooserX5 callback) {
        onShowFileChooserX5 = callback;
        return this;
    }
}
