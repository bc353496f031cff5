/*
 * Stand-in for the reward service (not served): a reward of a thread (target type 3) is paid for,
 * billing answers unpaid, so it fails (result 2).
 */
package com.lormero.forum.outside;

import com.lormero.forum.MyApplication;
import com.lormero.forum.event.reward.RewardResultEvent;

public class Rewards {

    public static void reward(String tag, String functionName) {
        MyApplication.getBus().post(new RewardResultEvent(tag, 3, 2, 3, 0, 0, null, "未支付", functionName));
    }
}
