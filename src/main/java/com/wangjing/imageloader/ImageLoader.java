package com.wangjing.imageloader;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageLoader {

    public static void load(SimpleDraweeView view, String url) {
        view.setImageURI(Uri.parse(url));
    }
}
