/*
 * Sends a page's title and link to one platform: each share2 method passes a fixed platform number
 * to share, which joins the title and link and hands that text, with the context, to
 * SharePlatforms. All values are fixed at construction except the bitmap, which may be set later.
 */
package com.lormero.forum.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.lormero.forum.entity.webview.WxParams;
import com.lormero.forum.outside.SharePlatforms;

/**
 * Shares a page to one platform: its title and link go to the platform's app (whose SDK the
 * share-platform stand-in replaces), which reports the outcome.
 */
public class ShareUtil {

    private final Context context;
    private final String tid;
    private final String title;
    private final String link;
    private final String content;
    private final String imageUrl;
    private final int from;
    private final int shareType;
    private final WxParams wxParams;
    private final String shareWord;
    private Bitmap image_bitMap;

    public ShareUtil(Context context, String tid, String title, String link, String content, String imageUrl,
                     int from, int shareType, WxParams wxParams, String shareWord) {
        this.context = context;
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.shareType = shareType;
        this.wxParams = wxParams;
        this.shareWord = shareWord;
    }

    public void setImage_bitMap(Bitmap image_bitMap) {
        this.image_bitMap = image_bitMap;
    }

    /**
     * The text is the title, a newline, then the link; title "Rules" and link "a/b" give
     * "Rules\na/b", and a null title or link appears as the word "null".
     */
    private void share(int platform) {
        SharePlatforms.share(context, platform, title + "\n" + link);
    }

    /**
     * The methods map to numbers: Wechat 2, Wechat moment 1, Weibo 3, QQ 4, Qzone 5.
     */
    public void share2Wechat() {
        share(2);
    }

    public void share2WechatMoment() {
        share(1);
    }

    public void share2Weibo() {
        share(3);
    }

    public void share2QQ() {
        share(4);
    }

    public void share2Qzone() {
        share(5);
    }
}
