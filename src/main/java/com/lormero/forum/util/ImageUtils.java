package com.lormero.forum.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.wangjing.utilslibrary.ApplicationUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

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

    /** Downloads the image at url into the album; the callback (on the main thread) gets its uri. */
    public static void saveImageWithPath(String url, SaveImageListenerCallBack callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ContentResolver resolver = ApplicationUtils.getApp().getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, Uri.parse(url).getLastPathSegment());
            Uri uri = null;
            try {
                URLConnection connection = new URL(url).openConnection();
                String type = connection.getContentType();
                values.put(MediaStore.Images.Media.MIME_TYPE, type != null && type.startsWith("image/") ? type : "image/jpeg");
                try (InputStream in = connection.getInputStream()) {
                    uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try (OutputStream out = resolver.openOutputStream(uri)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                String path = uri.toString();
                main.post(() -> callBack.onSuccess(path));
            } catch (Exception e) {
                if (uri != null) {
                    resolver.delete(uri, null, null);
                }
                main.post(() -> callBack.onError("图片保存失败"));
            }
        }).start();
    }

    /** A copy in the cache of the file picked at uri, which an upload reads by its path. */
    public static File copyToCache(Context context, Uri uri) throws IOException {
        File copy = new File(context.getCacheDir(), "picked_" + System.nanoTime());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return copy;
    }
}
