/*
 * Stand-in for the payment services (Alipay, WeChat Pay; not served): billing here always answers
 * unpaid (6001, never 9000), so nothing is ever paid.
 */
package com.lormero.forum.outside;

import com.lormero.forum.MyApplication;
import com.lormero.forum.event.my.PayResultEvent;

public class Billing {

    public static void pay(String tag, int orderId, String functionName) {
        MyApplication.getBus().post(new PayResultEvent(tag, orderId, 6001, "未支付", functionName));
    }
}
