/*
 * Writes three cookies, wap_token, third_app_token and token, for a URL. It does so only when the
 * URL's host is an allowed domain or a subdomain of one. The use-x5-core setting chooses the
 * engine's cookie store, either the X5 manager or the system CookieManager. When nobody is signed
 * in, or the user has no token, the token cookie gets an empty value.
 */
package com.lormero.forum.js.system;

import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;

import com.lormero.forum.util.BaseSettingUtils;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.utils.UserDataUtils;

import java.util.List;

/**
 * Gives the site's pages the app's tokens and the signed-in user's session as cookies, for pages
 * on the domains the settings allow only.
 */
public class SystemCookieUtil {

    /**
     * True when no allowed domains are set; then syncBBSCookie writes nothing, since no host can
     * match an empty list.
     */
    public static boolean getAllowdomainsIsEmpty() {
        return BaseSettingUtils.getInstance().getAllow_domains().isEmpty();
    }

    public static void syncBBSCookie(Context context, String url) {
        // Uri.getHost returns null for a URL with no host, which ends the sync before any cookie
        // is written.
        String host = Uri.parse(url).getHost();
        if (host == null || !allowed(host, BaseSettingUtils.getInstance().getAllow_domains())) {
            return;
        }
        UserDataEntity user = UserDataUtils.getInstance().getUserDataEntity();
        String[] cookies = {
                "wap_token=" + BaseSettingUtils.getInstance().getWap_Token(),
                "third_app_token=" + BaseSettingUtils.getInstance().getThird_App_Token(),
                "token=" + (user == null || user.getToken() == null ? "" : user.getToken())};
        for (String cookie : cookies) {
            if (BaseSettingUtils.getInstance().getUse_x5_core()) {
                com.tencent.smtt.sdk.CookieManager.getInstance().setCookie(url, cookie);
            } else {
                CookieManager.getInstance().setCookie(url, cookie);
            }
        }
    }

    private static boolean allowed(String host, List<String> domains) {
        for (String domain : domains) {
            // The dot before the suffix matters: for domain "example.com", "m.example.com" matches
            // but "badexample.com" does not.
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }
}
