package com.lormero.forum.event.webview;

/**
 * The page asks to be loaded again.
 */
public class QfH5_RefreshEvent {

    private final String tag;

    public QfH5_RefreshEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
