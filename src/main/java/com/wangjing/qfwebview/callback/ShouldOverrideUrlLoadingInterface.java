package com.wangjing.qfwebview.callback;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/** Decides on each link the page opens: true when the app took it. */
public interface ShouldOverrideUrlLoadingInterface {

    boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);

    boolean shouldOverrideUrlLoading(WebView view, String url);
}
