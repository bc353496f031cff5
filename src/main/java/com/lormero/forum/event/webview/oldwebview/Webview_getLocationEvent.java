package com.lormero.forum.event.webview.oldwebview;

/**
 * The page asks for the position, answered to QF.<method>.
 */
public class Webview_getLocationEvent {

    private final String tag;
    private final String method;

    public Webview_getLocationEvent(String tag, String method) {
        this.tag = tag;
        this.method = method;
    }

    public String getTag() {
        return tag;
    }

    public String getMethod() {
        return method;
    }
}
