/*
 * Data for one share action, built through three chained constructors that all end in the
 * ten-argument form, which is the only one that assigns the core fields. The eight-argument form
 * passes 0 for redPacketStatus and shareChat, and the eleven-argument form goes through it before
 * adding webviewUrl, wxParams and shareWord. Of all the fields, only wxParams can change
 * afterwards, through setWxParams.
 */
package com.lormero.forum.entity.webview;

/**
 * What is shared: the content's id and source (from), its title, link, text and image, and for a
 * web page its address.
 */
public class ShareEntity {

    private String tid;
    private String title;
    private String link;
    private String content;
    private String imageUrl;
    private int from;
    /**
     * It is set once by a constructor, and no method shown here changes it.
     */
    private int shareType;
    private int redPacketStatus;
    private int shareChat;
    private String direct;
    private String webviewUrl;
    /**
     * It is set by the eleven-argument constructor or later by setWxParams, and stays null
     * otherwise.
     */
    private WxParams wxParams;
    private String shareWord;

    public ShareEntity(String tid, String title, String link, String content, String imageUrl, int from, int shareType, String direct) {
        // Delegates with redPacketStatus 0 and shareChat 0, so a share built this way always
        // carries those two as 0.
        this(tid, title, link, content, imageUrl, from, shareType, 0, 0, direct);
    }

    /**
     * All other constructors end here; the values are stored as given, with no null or range
     * checks.
     */
    public ShareEntity(String tid, String title, String link, String content, String imageUrl, int from, int shareType, int redPacketStatus, int shareChat, String direct) {
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.shareType = shareType;
        this.redPacketStatus = redPacketStatus;
        this.shareChat = shareChat;
        this.direct = direct;
    }

    /**
     * Chains through the eight-argument form, so redPacketStatus and shareChat are 0 here as well;
     * webviewUrl and shareWord can be set only by this constructor.
     */
    public ShareEntity(String tid, String title, String link, String content, String imageUrl, int from, int shareType, String direct, String webviewUrl, WxParams wxParams, String shareWord) {
        this(tid, title, link, content, imageUrl, from, shareType, direct);
        this.webviewUrl = webviewUrl;
        this.wxParams = wxParams;
        this.shareWord = shareWord;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public int getFrom() {
        return from;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    public String getShareWord() {
        return shareWord;
    }

    /**
     * Replaces whatever the eleven-argument constructor stored, including with null.
     */
    public void setWxParams(WxParams wxParams) {
        this.wxParams = wxParams;
    }
}
