/*
 * Puts the system WebView behind IWebView: the methods ending in 2 forward to the plain WebView
 * calls, getWebView returns this and getX5WebView returns null. setWebviewBuilderWithBuild is
 * where a WebviewBuilder takes effect. It turns on JavaScript, DOM storage and geolocation, copies
 * the zoom, cache mode, user agent and tag, and registers the bridges. Only when the builder asks
 * does it install a client and a chrome client that hand each event to the builder's plain
 * callbacks. Both clients capture the builder itself, so fields changed on it after this call are
 * read on later events.
 */
package com.wangjing.qfwebview.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wangjing.qfwebview.IWebView;
import com.wangjing.qfwebview.WebviewBuilder;

import java.util.Map;

/**
 * The system's web view as an IWebView.
 */
public class CustomWebview extends WebView implements IWebView {

    public CustomWebview(Context context) {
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
    public WebView getWebView() {
        return this;
    }

    @Override
    public com.tencent.smtt.sdk.WebView getX5WebView() {
        return null;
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
        // Goes through the process-wide CookieManager but changes the third-party cookie setting
        // for this view only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, accept);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void setWebviewBuilderWithBuild(final WebviewBuilder builder) {
        // A static call, so it applies to every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(builder.debug);
        WebSettings settings = getSettings();
        // JavaScript is turned on unconditionally, which the bridges registered below depend on.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setTextZoom(builder.textZoom);
        settings.setCacheMode(builder.cacheMode);
        // A null user agent keeps whatever agent the view already has, such as one set by
        // setUserAgentString.
        if (builder.userAgent != null) {
            settings.setUserAgentString(builder.userAgent);
        }
        // A null tag clears any tag set on the view earlier.
        setTag(builder.tag);
        // The system WebView exposes newly added interfaces to the page only from the next load,
        // so this must run before the page is loaded.
        for (Map.Entry<String, Object> bridge : builder.jsInterfaces.entrySet()) {
            addJavascriptInterface(bridge.getValue(), bridge.getKey());
        }
        // When the flag is false, no client is set here and any earlier client stays in place.
        if (builder.defaultWebViewClient) {
            setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // With no callback this returns false, so the web view loads the link itself.
                    return builder.shouldOverrideUrlLoading != null && builder.shouldOverrideUrlLoading.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return builder.shouldOverrideUrlLoading != null && builder.shouldOverrideUrlLoading.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    // Returning null means the web view fetches the resource from the network as
                    // usual.
                    return builder.shouldInterceptRequest == null ? null : builder.shouldInterceptRequest.shouldInterceptRequest(view, request);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    return builder.shouldInterceptRequest == null ? null : builder.shouldInterceptRequest.shouldInterceptRequest(view, url);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Both the flag and a callback are needed to pass the error on; with the
                    // default WebviewCallBack this still ends in cancel.
                    if (builder.showSSLDialog && builder.webviewCallBack != null) {
                        builder.webviewCallBack.onReceivedSslError(handler, error);
                    } else {
                        handler.cancel();
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Of the page events, only this one reaches the callback; the others keep
                    // WebViewClient's default behaviour.
                    if (builder.webviewCallBack != null) {
                        builder.webviewCallBack.onPageFinished(url);
                    }
                }
            });
        }
        if (builder.defaultWebChromeClient) {
            setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // Returning false lets the system show its own alert; returning true means the
                    // callback now owns the JsResult and must confirm or cancel it, as the default
                    // does.
                    if (builder.webviewCallBack == null) {
                        return false;
                    }
                    builder.webviewCallBack.onJsAlert(url, message, result);
                    return true;
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    // With no callback nothing is invoked, which matches WebChromeClient's own
                    // default.
                    if (builder.webviewCallBack != null) {
                        builder.webviewCallBack.onGeolocationPermissionsShowPrompt(origin, callback);
                    }
                }

                @Override
                public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                    // Returning false tells the web view that no chooser is shown, so the page's
                    // file input receives no files.
                    return builder.onShowFileChooser != null && builder.onShowFileChooser.onShowFileChooser(callback, params);
                }
            });
        }
    }
}
