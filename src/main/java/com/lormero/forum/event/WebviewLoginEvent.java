/*
 * An immutable pair made of the requesting page's tag and a function name, both fixed at
 * construction and with no setters.
 */
package com.lormero.forum.event;

/**
 * The page asks the user to sign in.
 */
public class WebviewLoginEvent {

    private final String tag;
    private final String functionName;

    public WebviewLoginEvent(String tag, String functionName) {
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
