package com.lormero.forum.event.webview.oldwebview;

/**
 * The page asks for a third-party sign-in; the outcome goes to its callback.
 */
public class Webview_ThirdWebLoginEvent {

    private final String tag;
    private final String bindThirdPlatformCallbackName;

    public Webview_ThirdWebLoginEvent(String tag, String bindThirdPlatformCallbackName) {
        this.tag = tag;
        this.bindThirdPlatformCallbackName = bindThirdPlatformCallbackName;
    }

    public String getTag() {
        return tag;
    }

    public String getBindThirdPlatformCallbackName() {
        return bindThirdPlatformCallbackName;
    }
}
