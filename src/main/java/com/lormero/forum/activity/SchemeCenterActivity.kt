/*
 * Routes an incoming deep link. If MainTabActivity already exists, the link URI goes straight to
 * Utils.jumpIntent. Otherwise StartActivity is launched with the same data so that startup runs
 * first. Either way, this activity finishes immediately.
 */
package com.lormero.forum.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.wangjing.utilslibrary.ApplicationUtils
import com.lormero.forum.MainTabActivity
import com.lormero.forum.util.Utils

/**
 * deeplink 跳转中心界面
 */
class SchemeCenterActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (ApplicationUtils.isActivityExist(MainTabActivity::class.java)) {
            val uri = intent.data
            Utils.jumpIntent(this, uri.toString(), false)
        } else {
            val intent = Intent(this, StartActivity::class.java)
            intent.data = this.intent.data
            startActivity(intent)
        }
        finish()
    }
}
