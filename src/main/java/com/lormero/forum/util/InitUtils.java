package com.lormero.forum.util;

import com.lormero.forum.R;
import com.wangjing.utilslibrary.ApplicationUtils;

public class InitUtils {

    /** Whether a page's certificate error is put to the user (else the page is refused). */
    public static boolean IsShowSSLDialog() {
        return ApplicationUtils.getApp().getResources().getBoolean(R.bool.show_ssl_dialog);
    }
}
