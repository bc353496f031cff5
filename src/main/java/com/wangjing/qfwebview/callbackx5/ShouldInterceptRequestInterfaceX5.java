/*
 * The request hook used by CustomWebviewX5, typed with X5's view, request and response classes; a
 * null answer sends the request to the network.
 */
package com.wangjing.qfwebview.callbackx5;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/** ShouldInterceptRequestInterface for the X5 web view. */
public interface ShouldInterceptRequestInterfaceX5 {

    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

    WebResourceResponse shouldInterceptRequest(WebView view, String url);
}
