/*
 * Holds a replaceable XiaoETongActivity reference; activity always reads the current xiaoEActivity
 * value.
 */
package com.jalnenor.xiaoetong

import com.lormero.forum.activity.XiaoETongActivity

class XiaoETongActivityDelegate(activity: XiaoETongActivity) {
    var xiaoEActivity: XiaoETongActivity = activity

    val activity: XiaoETongActivity
        get() = xiaoEActivity
}
