package com.lormero.forum.event.webview;

/**
 * The page hides the screen's menu.
 */
public class QfH5_HideMenuEvent {

    private final String tag;

    public QfH5_HideMenuEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
