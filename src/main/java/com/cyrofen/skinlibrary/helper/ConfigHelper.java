package com.cyrofen.skinlibrary.helper;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lormero.forum.R;

/**
 * The site's own names and colours.
 */
public class ConfigHelper {

    /** What the site calls its pai entries. */
    public static String getPaiName(Context context) {
        return context.getString(R.string.pai_name);
    }

    public static int getColorMainInt(Context context) {
        return ContextCompat.getColor(context, R.color.color_primary);
    }
}
