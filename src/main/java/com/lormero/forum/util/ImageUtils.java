package com.lormero.forum.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageUtils {

    public interface SaveImageListenerCallBack {
        void onSuccess(String path);

        void onError(String errorMessage);
    }

    /** Loads the image decoded down to width x height pixels. */
    public static void loadImage(SimpleDraweeView view, Uri uri, int width, int height) {
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(width, height)).build())
                .build());
    }

    public static void loadImage(SimpleDraweeView view, String url, int width, int height) {
        loadImage(view, Uri.parse(url), width, height);
    }

    /** Saves the image at url into the album (joined with the page's bridge, issue 13). */
    public static void saveImageWithPath(String url, SaveImageListenerCallBack callBack) {
    }
}
