/*
 * An immutable event that holds the page's tag, an int state, the uploaded addresses as one raw
 * JSON string, and a function name. The string is not parsed here.
 */
package com.lormero.forum.event.webview;

/**
 * Files the page asked to upload: state and their addresses as JSON.
 */
public class JsUploadEvent {

    private final String tag;
    /**
     * An int stored as given; this class gives it no meaning.
     */
    private final int state;
    /**
     * Raw JSON text that is passed along as is, so any parsing or validation happens elsewhere.
     */
    private final String jsonUrls;
    private final String functionName;

    public JsUploadEvent(String tag, int state, String jsonUrls, String functionName) {
        this.tag = tag;
        this.state = state;
        this.jsonUrls = jsonUrls;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public int getState() {
        return state;
    }

    public String getJsonUrls() {
        return jsonUrls;
    }

    public String getFunctionName() {
        return functionName;
    }
}
