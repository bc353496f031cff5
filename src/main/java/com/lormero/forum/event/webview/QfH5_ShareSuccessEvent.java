/*
 * Carries the platType int of a finished share, unchanged from whoever posted it.
 */
package com.lormero.forum.event.webview;

/**
 * A share went to platType.
 */
public class QfH5_ShareSuccessEvent {

    private final int platType;

    public QfH5_ShareSuccessEvent(int platType) {
        this.platType = platType;
    }

    public int getPlatType() {
        return platType;
    }
}
