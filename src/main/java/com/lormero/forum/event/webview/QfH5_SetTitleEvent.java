package com.lormero.forum.event.webview;

/**
 * The page sets the screen's title.
 */
public class QfH5_SetTitleEvent {

    private final String tag;

    public QfH5_SetTitleEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
