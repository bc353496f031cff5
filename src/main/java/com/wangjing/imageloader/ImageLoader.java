package com.wangjing.imageloader;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageLoader {

    public static void loadLocalImage(Context context, SimpleDraweeView view, int resId) {
        view.setActualImageResource(resId);
    }
}
