/*
 * Reads an image's EXIF rotation and its size as displayed, without decoding its pixels.
 * getExifDegree turns the EXIF orientation tag into clockwise degrees, and getRotationImageSize
 * combines it with a bounds-only decode, swapping the sides for quarter turns. A file that cannot
 * be opened gives Size(0, 0) or 0 degrees rather than an exception.
 */
package com.wangjing.utilslibrary.image;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * The image's size as it is shown: width and height swapped when its EXIF turns it a quarter.
     */
    public static Size getRotationImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only outWidth and outHeight are filled in; no bitmap memory is allocated.
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return new Size(0, 0);
        }
        int degree = getExifDegree(path);
        // A 4000x3000 photo tagged ROTATE_90 comes back as Size(3000, 4000); a 180-degree turn
        // keeps the sides as they are.
        return degree == 90 || degree == 270 ? new Size(options.outHeight, options.outWidth)
                : new Size(options.outWidth, options.outHeight);
    }

    /** The clockwise turn (0, 90, 180, 270) that the image's EXIF asks for. */
    public static int getExifDegree(String path) {
        try {
            // A missing tag reads as ORIENTATION_NORMAL, and the mirrored orientations (flips,
            // transpose, transverse) fall to the default 0, so only plain turns count.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
