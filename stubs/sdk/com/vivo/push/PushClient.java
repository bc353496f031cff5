/*
 * Stand-in for the vivo push SDK (not served): this device does not support vivo push.
 */
package com.vivo.push;

import android.content.Context;

public class PushClient {

    private static final PushClient instance = new PushClient();

    public static PushClient getInstance(Context context) {
        return instance;
    }

    public boolean isSupport() {
        return false;
    }
}
