/*
 * Posted by the bridge's show(), holding only the asking web view's tag.
 */
package com.lormero.forum.event.webview;

/**
 * The page is shown.
 */
public class QfH5_ShowEvent {

    private final String tag;

    public QfH5_ShowEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
