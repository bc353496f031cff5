package com.lormero.forum.util

import android.widget.Toast
import com.lormero.forum.MyApplication
import com.lormero.forum.R
import com.wangjing.dbhelper.utils.UserDataUtils

/**
 * The site may ask for a verified face before some actions (1 reply, 2 publish).
 */
object FaceAuthLimitUtil {

    /** True, with a notice, when the action waits for the user's face to be verified. */
    fun showFaceAuthDialog(type: Int): Boolean {
        if (!BaseSettingUtils.getInstance().needFaceAuth(type) || UserDataUtils.getInstance().userDataEntity?.face_auth == 1) {
            return false
        }
        Toast.makeText(MyApplication.mContext, R.string.face_auth_needed, Toast.LENGTH_SHORT).show()
        return true
    }
}
