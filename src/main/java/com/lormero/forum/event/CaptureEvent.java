/*
 * An immutable event that carries the requesting page's tag, the scanned text and a function name,
 * all fixed at construction.
 */
package com.lormero.forum.event;

/**
 * A QR code scanned for the page (url "quadalio##1024": cancelled).
 */
public class CaptureEvent {

    private final String tag;
    /**
     * Holds either the scanned text or the cancel marker named in the class comment, so compare it
     * against that marker before using it as a link.
     */
    private final String url;
    private final String functionName;

    public CaptureEvent(String tag, String url, String functionName) {
        this.tag = tag;
        this.url = url;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getFunctionName() {
        return functionName;
    }
}
