package com.lormero.forum.event.webview;

/**
 * The page opens the share dialog.
 */
public class QfH5_OpenShareDialogEvent {

    private final String tag;

    public QfH5_OpenShareDialogEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
