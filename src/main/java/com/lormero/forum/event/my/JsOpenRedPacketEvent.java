/*
 * An immutable event fixed at construction. The red packet's content is typed as a plain Object,
 * so a receiver must check its runtime type before casting, and it reads open and err together to
 * learn the outcome.
 */
package com.lormero.forum.event.my;

/**
 * A red packet the page opened: what it held (object), open and err.
 */
public class JsOpenRedPacketEvent {

    /**
     * Declared as Object, so any type, or null, can arrive here unchanged.
     */
    private final Object object;
    /**
     * An int code stored as given; this class does not interpret it.
     */
    private final int open;
    private final String err;
    private final String functionName;

    public JsOpenRedPacketEvent(Object object, int open, String err, String functionName) {
        this.object = object;
        this.open = open;
        this.err = err;
        this.functionName = functionName;
    }

    public Object getObject() {
        return object;
    }

    public int getOpen() {
        return open;
    }

    public String getErr() {
        return err;
    }

    public String getFunctionName() {
        return functionName;
    }
}
