/*
 * Stand-in for the Xiaomi push SDK (not served): push is not supported here, so there is no
 * registration id.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static String getRegId(Context context) {
        return null;
    }
}
