/*
 * Shows a debug menu whose rows open detail or settings screens. The layout binding is created
 * lazily on its first read in init, and that first read also sets the content view. viewClick
 * looks at the id of the clicked view. Each of the four info rows opens DebugDetailInfoActivity
 * with an integer "type" extra from 1 to 4, and the last row opens X5SettingActivity.
 */
package com.lormero.forum.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import com.lormero.forum.R
import com.lormero.forum.activity.Setting.help.X5SettingActivity
import com.lormero.forum.base.BaseActivity
import com.lormero.forum.databinding.ActivityDebuginfoBinding

class DebugInfoActivity : BaseActivity() {
    override fun setAppTheme() {
    }

    /**
     * The generated static inflate(LayoutInflater) method is called reflectively, so invoke takes
     * a null receiver. The first access has side effects, including setContentView, so nothing
     * should touch views before binding is first read.
     */
    private val binding: ActivityDebuginfoBinding by lazy {
        val inflated = ActivityDebuginfoBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as ActivityDebuginfoBinding

        initExtraViews()
        setContentView(inflated.root)

        // The activity itself is checked here, not the inflated binding
        val activity: Any = this
        if (activity is ViewDataBinding) {
            activity.lifecycleOwner = this
        }
        inflated
    }

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        // Clears the toolbar's start and end content insets so that its custom content reaches
        // both edges.
        binding.toolBarDebuginfo.setContentInsetsAbsolute(0, 0)
    }

    fun viewClick(view: View?) {
        // A null view or an unmatched id falls through without doing anything.
        when (view?.id) {
            R.id.rl_finish_debuginfo -> finish()
            R.id.rl_base_debuginfo -> {
                startActivity(
                    Intent(this, DebugDetailInfoActivity::class.java).putExtra(
                        "type", 1
                    )
                )
            }
            R.id.rl_device_debuginfo -> {
                startActivity(
                    Intent(this, DebugDetailInfoActivity::class.java).putExtra(
                        "type", 2
                    )
                )
            }
            R.id.rl_push_debuginfo -> {
                startActivity(
                    Intent(this, DebugDetailInfoActivity::class.java).putExtra(
                        "type", 3
                    )
                )
            }
            R.id.rl_baidu_lbs_debuginfo -> {
                startActivity(
                    Intent(this, DebugDetailInfoActivity::class.java).putExtra(
                        "type", 4
                    )
                )
            }
            R.id.rl_x5_setting -> {
                startActivity(Intent(this, X5SettingActivity::class.java))
            }
        }
    }
}
