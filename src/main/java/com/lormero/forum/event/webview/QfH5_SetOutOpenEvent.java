package com.lormero.forum.event.webview;

/**
 * The page hides (hideOut 1) or shows "open in browser" in its share dialog.
 */
public class QfH5_SetOutOpenEvent {

    private final String tag;
    private final int hideOut;

    public QfH5_SetOutOpenEvent(String tag, int hideOut) {
        this.tag = tag;
        this.hideOut = hideOut;
    }

    public String getTag() {
        return tag;
    }

    public int getHideOut() {
        return hideOut;
    }
}
