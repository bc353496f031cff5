package com.lormero.forum.common.appurl;

/**
 * Pages of the forum's site, under the API host.
 */
public class AppUrlPath {

    public static final String FORUM_POST_DETAIL = "thread/view?tid=";
    public static final String ADMIN_THREAD = "admin/thread";
    public static final String ADMIN_SIDE = "admin/side";
    public static final String REPORT = "report";

    public static String getFullUrl(String path) {
        return AppHost.getHost() + path;
    }
}
