package com.wangjing.imageloader;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageLoader {

    public static void load(SimpleDraweeView view, String url) {
        view.setImageURI(Uri.parse(url));
    }

    public static void loadLocalImage(Context context, SimpleDraweeView view, int resId) {
        view.setActualImageResource(resId);
    }
}
