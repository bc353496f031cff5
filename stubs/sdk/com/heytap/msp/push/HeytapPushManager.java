/*
 * Stand-in for the OPPO (heytap) push SDK 2.x (not served): this device does not support it.
 */
package com.heytap.msp.push;

public class HeytapPushManager {

    public static boolean isSupportPush() {
        return false;
    }
}
