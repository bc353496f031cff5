/*
 * The link hook used by CustomWebviewX5 with X5's types; when none is set, the X5 client returns
 * false.
 */
package com.wangjing.qfwebview.callbackx5;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

/** ShouldOverrideUrlLoadingInterface for the X5 web view. */
public interface ShouldOverrideUrlLoadingInterfaceX5 {

    boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);

    boolean shouldOverrideUrlLoading(WebView view, String url);
}
