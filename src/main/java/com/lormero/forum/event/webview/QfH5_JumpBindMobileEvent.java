/*
 * An immutable outcome of binding a mobile number: the page's tag, a success boolean and a
 * function name, all fixed at construction and with no setters.
 */
package com.lormero.forum.event.webview;

/**
 * The outcome of binding a mobile number for the page.
 */
public class QfH5_JumpBindMobileEvent {

    private final String tag;
    /**
     * A boolean, unlike the int success flags in GiftResultEvent and RewardResultEvent; its getter
     * therefore follows the is-prefix form.
     */
    private final boolean isBindSuccess;
    private final String functionName;

    public QfH5_JumpBindMobileEvent(String tag, boolean isBindSuccess, String functionName) {
        this.tag = tag;
        this.isBindSuccess = isBindSuccess;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public boolean isBindSuccess() {
        return isBindSuccess;
    }

    public String getFunctionName() {
        return functionName;
    }
}
