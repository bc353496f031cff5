/*
 * Carries the share details a page supplies, as posted by the bridge's setShareInfo. The tag names
 * the web view that asked. Every field is final and set once by the constructor, and the getters
 * only read them back.
 */
package com.lormero.forum.event.webview;

import com.lormero.forum.entity.webview.WxParams;

/**
 * What the page gives to share.
 */
public class QfH5_SetShareInfoEvent {

    private final String tag;
    private final String title;
    private final String image;
    private final String url;
    private final String description;
    /**
     * True when the posting bridge was built with isNewJs, which WebAppInterface copies in here.
     */
    private final boolean isFromNewJS;
    /**
     * Name of a page function, kept as the page passed it; FunctionCallback.callBack does nothing
     * when given a null or empty name.
     */
    private final String functionName;
    /**
     * An int taken from the page as is, with no range check here.
     */
    private final int shareType;
    private final String shareAppLink;
    /**
     * Null when built by WebAppInterface.setShareInfo, which passes none.
     */
    private final WxParams wxParams;

    public QfH5_SetShareInfoEvent(String tag, String title, String image, String url, String description, boolean isFromNewJS, String functionName, int shareType, String shareAppLink, WxParams wxParams) {
        this.tag = tag;
        this.title = title;
        this.image = image;
        this.url = url;
        this.description = description;
        this.isFromNewJS = isFromNewJS;
        this.functionName = functionName;
        this.shareType = shareType;
        this.shareAppLink = shareAppLink;
        this.wxParams = wxParams;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public boolean isFromNewJS() {
        return isFromNewJS;
    }

    public String getFunctionName() {
        return functionName;
    }

    public int getShareType() {
        return shareType;
    }

    public String getShareAppLink() {
        return shareAppLink;
    }

    public WxParams getWxParams() {
        return wxParams;
    }
}
