package com.wangjing.utilslibrary.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class ImageCompressNewUtils {

    /**
     * Writes the image to send into tempDir and returns its path. A GIF is copied as it is (its
     * frames kept), and so is an original within maxSize bytes; any other image is re-encoded as
     * JPEG at quality, turned as its EXIF says, then with lower quality and smaller sides until it
     * is within maxSize (0: no cap). A file that is no image is sent as it is.
     */
    public static String compressImageNew(String path, String tempDir, int quality, int maxSize, boolean original) {
        File source = new File(path);
        File target = new File(tempDir, "compress_" + System.currentTimeMillis() + ImageCompressUtil.ImageType(path));
        new File(tempDir).mkdirs();
        try {
            if (path.toLowerCase().endsWith(".gif") || (original && (maxSize <= 0 || source.length() <= maxSize))) {
                Files.copy(source.toPath(), target.toPath());
                return target.getPath();
            }
            Bitmap bitmap;
            try (FileInputStream in = new FileInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                return path;
            }
            int degree = ImageUtils.getExifDegree(path);
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            while (maxSize > 0 && out.size() > maxSize && bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
                if (quality > 10) {
                    quality -= 10;
                } else {
                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 3 / 4, bitmap.getHeight() * 3 / 4, true);
                }
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            target = new File(tempDir, "compress_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream file = new FileOutputStream(target)) {
                out.writeTo(file);
            }
            return target.getPath();
        } catch (IOException e) {
            return path;
        }
    }
}
