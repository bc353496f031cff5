/*
 * Stand-in for third-party sign-in (the WeChat, QQ and Weibo SDKs; not served): no platform is
 * joined to this app, so every request is refused.
 */
package com.lormero.forum.util;

import com.lormero.forum.event.webview.oldwebview.Webview_ThirdWebLoginEvent;

public class BindThirdLoginUtils {

    public interface ThirdLoginBindListener {
        void onSuccess(String platformThird, String unionid, String openid);

        void onFailure(String reason);
    }

    /** No third-party platform is joined to this app: every request is refused. */
    public static void handleWebAuth(Webview_ThirdWebLoginEvent event, ThirdLoginBindListener listener) {
        listener.onFailure("暂不支持第三方登录");
    }
}
