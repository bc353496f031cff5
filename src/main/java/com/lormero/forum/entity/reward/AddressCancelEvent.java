package com.lormero.forum.entity.reward;

/**
 * The page's address picker was closed without an address.
 */
public class AddressCancelEvent {

    private final String tag;
    private final String functionName;

    public AddressCancelEvent(String tag, String functionName) {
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
