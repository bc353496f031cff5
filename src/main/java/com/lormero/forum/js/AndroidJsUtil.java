package com.lormero.forum.js;

import android.content.Context;

import com.lormero.forum.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class AndroidJsUtil {

    /** The script that gives a page the app's QF object over the QFH5 bridge. */
    public static String getAndroidJs(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.android_js)) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            return "";
        }
    }
}
