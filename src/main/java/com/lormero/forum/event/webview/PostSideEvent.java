package com.lormero.forum.event.webview;

/**
 * The page asks to publish a pai entry; the outcome goes to functionName.
 */
public class PostSideEvent {

    private final String tag;
    private final String functionName;

    public PostSideEvent(String tag, String functionName) {
        this.tag = tag;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }
}
