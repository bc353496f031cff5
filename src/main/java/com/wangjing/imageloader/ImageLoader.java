package com.wangjing.imageloader;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageLoader {

    public static void load(SimpleDraweeView view, String url) {
        view.setImageURI(Uri.parse(url));
    }

    /** Set on the view itself: the pipeline's decode of a local resource does not draw here. */
    public static void loadLocalImage(Context context, SimpleDraweeView view, int resId) {
        view.setImageResource(resId);
    }
}
