/*
 * Puts Tencent's X5 WebView behind IWebView, mirroring CustomWebview call for call but with X5
 * types: getX5WebView returns this and getWebView returns null. setWebviewBuilderWithBuild applies
 * the same settings and bridges. Its optional clients forward events only to the builder's X5
 * fields, namely shouldOverrideUrlLoadingX5, shouldInterceptRequestX5, webviewCallBackX5 and
 * onShowFileChooserX5, so plain callbacks set on the same builder are ignored here. As in
 * CustomWebview, the clients read the builder when each event arrives, not when they are
 * installed.
 */
package com.wangjing.qfwebview.customx5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wangjing.qfwebview.IWebView;
import com.wangjing.qfwebview.WebviewBuilder;

import java.util.Map;

/**
 * Tencent's X5 web view as an IWebView (used when the use_x5_core setting asks for it).
 */
public class CustomWebviewX5 extends WebView implements IWebView {

    public CustomWebviewX5(Context context) {
        super(context);
    }

    @Override
    public void loadUrl2(String url) {
        loadUrl(url);
    }

    @Override
    public void loadUrl2(String url, Map<String, String> headers) {
        loadUrl(url, headers);
    }

    @Override
    public String getUrl2() {
        return getUrl();
    }

    @Override
    public void goBack2() {
        // Does nothing when the history has no earlier page.
        if (canGoBack()) {
            goBack();
        }
    }

    @Override
    public void destroy2() {
        destroy();
    }

    @Override
    public View getIView() {
        return this;
    }

    @Override
    public android.webkit.WebView getWebView() {
        return null;
    }

    @Override
    public WebView getX5WebView() {
        return this;
    }

    @Override
    public String getUserAgentString() {
        return getSettings().getUserAgentString();
    }

    @Override
    public void setUserAgentString(String userAgent) {
        getSettings().setUserAgentString(userAgent);
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean accept) {
        // Uses X5's own CookieManager, not the system one, so this setting does not reach the
        // system WebView.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, accept);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void setWebviewBuilderWithBuild(final WebviewBuilder builder) {
        // Called on the class rather than on this instance, so it is not tied to this view.
        WebView.setWebContentsDebuggingEnabled(builder.debug);
        WebSettings settings = getSettings();
        // JavaScript is turned on unconditionally, which the bridges registered below depend on.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setTextZoom(builder.textZoom);
        // The builder's int is passed through as is, with no range check.
        settings.setCacheMode(builder.cacheMode);
        if (builder.userAgent != null) {
            // Skipped when the builder's agent is null, which keeps the agent the view already
            // has.
            settings.setUserAgentString(builder.userAgent);
        }
        setTag(builder.tag);
        // Registered in the order they were added to the builder; a later addJSInterface under the
        // same name has already replaced the earlier object.
        for (Map.Entry<String, Object> bridge : builder.jsInterfaces.entrySet()) {
            addJavascriptInterface(bridge.getValue(), bridge.getKey());
        }
        // When the flag is false, the view keeps whatever client it had, and no X5 URL, request,
        // SSL or page callback runs.
        if (builder.defaultWebViewClient) {
            setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Only the X5 override callback is read, so a plain shouldOverrideUrlLoading
                    // set on the builder never runs here.
                    return builder.shouldOverrideUrlLoadingX5 != null && builder.shouldOverrideUrlLoadingX5.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return builder.shouldOverrideUrlLoadingX5 != null && builder.shouldOverrideUrlLoadingX5.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    // A null answer sends the request to the network.
                    return builder.shouldInterceptRequestX5 == null ? null : builder.shouldInterceptRequestX5.shouldInterceptRequest(view, request);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    return builder.shouldInterceptRequestX5 == null ? null : builder.shouldInterceptRequestX5.shouldInterceptRequest(view, url);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Example: showSSLDialog true with no webviewCallBackX5 still cancels the
                    // load.
                    if (builder.showSSLDialog && builder.webviewCallBackX5 != null) {
                        builder.webviewCallBackX5.onReceivedSslError(handler, error);
                    } else {
                        handler.cancel();
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Only page finishing is forwarded; the other page events keep the X5 client's
                    // defaults.
                    if (builder.webviewCallBackX5 != null) {
                        builder.webviewCallBackX5.onPageFinished(url);
                    }
                }
            });
        }
        if (builder.defaultWebChromeClient) {
            setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // Mirrors the system contract: false leaves the alert to X5, while true hands
                    // the JsResult to the callback, which must confirm or cancel it.
                    if (builder.webviewCallBackX5 == null) {
                        return false;
                    }
                    builder.webviewCallBackX5.onJsAlert(url, message, result);
                    return true;
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                    // With no callback nothing is invoked, so the prompt gets no answer from here.
                    if (builder.webviewCallBackX5 != null) {
                        builder.webviewCallBackX5.onGeolocationPermissionsShowPrompt(origin, callback);
                    }
                }

                @Override
                public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                    // With no X5 chooser handler this returns false, and the page's file input
                    // receives no files.
                    return builder.onShowFileChooserX5 != null && builder.onShowFileChooserX5.onShowFileChooser(callback, params);
                }
            });
        }
    }
}
