/*
 * Stand-in for the red packet service (not served): there are no red packets to open (open 0).
 */
package com.lormero.forum.outside;

import com.lormero.forum.MyApplication;
import com.lormero.forum.event.my.JsOpenRedPacketEvent;

public class RedPackets {

    public static void open(String functionName) {
        MyApplication.getBus().post(new JsOpenRedPacketEvent(null, 0, "没有可领的红包", functionName));
    }
}
