/*
 * Stand-in for the gift service (not served): a gift is paid for, billing answers unpaid, so none
 * is sent.
 */
package com.lormero.forum.outside;

import com.lormero.forum.MyApplication;
import com.lormero.forum.event.gift.GiftResultEvent;

public class Gifts {

    public static void send(String tag, String functionName) {
        MyApplication.getBus().post(new GiftResultEvent(tag, 0, 0, null, functionName));
    }
}
