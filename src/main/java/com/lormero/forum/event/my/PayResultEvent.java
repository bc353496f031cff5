/*
 * An immutable payment outcome fixed at construction. It carries the page's tag, the order, the
 * numeric code with its text, and the callback name. Only resultCode decides success: per the
 * class comment, 9000 means paid, and any other code passes through as given.
 */
package com.lormero.forum.event.my;

/**
 * The outcome of a payment the page asked for (resultCode 9000: paid).
 */
public class PayResultEvent {

    private final String tag;
    private final int orderId;
    /**
     * Compare this against 9000 rather than reading resultText, which is only the text that
     * accompanied the code.
     */
    private final int resultCode;
    private final String resultText;
    private final String functionName;

    /**
     * Two ints sit side by side (orderId, resultCode), so swapped arguments still compile.
     */
    public PayResultEvent(String tag, int orderId, int resultCode, String resultText, String functionName) {
        this.tag = tag;
        this.orderId = orderId;
        this.resultCode = resultCode;
        this.resultText = resultText;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultText() {
        return resultText;
    }

    public String getFunctionName() {
        return functionName;
    }
}
