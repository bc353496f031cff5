package com.wangjing.utilslibrary.image;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class TintUtil {

    /**
     * The drawable in the colour given; the original stays as it was.
     */
    public static Drawable getTintDrawable(Drawable drawable, int color) {
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }
}
