/*
 * A base class whose defaults, using X5's types, confirm alerts, cancel SSL errors, and deny
 * geolocation without retaining the choice. Subclasses override only what they need.
 */
package com.wangjing.qfwebview.callbackx5;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

/** WebviewCallBack for the X5 web view. */
public abstract class WebviewCallBackX5 {

    public void onJsAlert(String url, String message, JsResult result) {
        result.confirm();
    }

    public void onReceivedSslError(SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        callback.invoke(origin, false, false);
    }

    /**
     * Empty by default; CustomWebviewX5 calls it from its client's onPageFinished.
     */
    public void onPageFinished(String url) {
    }
}
