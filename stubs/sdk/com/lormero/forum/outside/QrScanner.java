/*
 * Stand-in for the QR code scanner (a camera service; none here): every scan is cancelled
 * ("quadalio##1024").
 */
package com.lormero.forum.outside;

import com.lormero.forum.MyApplication;
import com.lormero.forum.event.CaptureEvent;

public class QrScanner {

    public static void scan(String tag, String functionName) {
        MyApplication.getBus().post(new CaptureEvent(tag, "quadalio##1024", functionName));
    }
}
