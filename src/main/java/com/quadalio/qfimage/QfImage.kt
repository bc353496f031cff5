/*
 * Loads pictures into image views two ways: plain calls set a resource or decode a local file,
 * falling back to a video frame, and option calls hand a URI to Fresco with the options'
 * placeholder, failure image and scale type.
 */
package com.quadalio.qfimage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.widget.ImageView
import com.facebook.common.util.UriUtil
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import java.io.FileInputStream

/**
 * Shows pictures in image views: with options, through Fresco's SimpleDraweeView (the views given
 * are drawee views); without, app resources and local image files (a video file shows its first
 * frame).
 */
object QfImage {
    private const val MAX_SIDE = 1080

    fun loadImage(imageView: ImageView, resId: Int) {
        imageView.setImageResource(resId)
    }

    fun loadImage(imageView: ImageView, path: String) {
        val file = path.removePrefix("file://")
        imageView.setImageBitmap(decode(file) ?: videoFrame(file))
    }

    private fun decode(path: String): Bitmap? = try {
        // The first pass reads only the size.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true; inSampleSize = 1 }
        FileInputStream(path).use { BitmapFactory.decodeStream(it, null, options) }
        // Doubles the sample size while halving again would keep a side at 1080 or more; e.g.
        // 4000×3000 stops at 2 and decodes to 2000×1500.
        while (options.outWidth / (options.inSampleSize * 2) >= MAX_SIDE || options.outHeight / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2
        }
        options.inJustDecodeBounds = false
        FileInputStream(path).use { BitmapFactory.decodeStream(it, null, options) }
    } catch (e: Exception) {
        // A file that cannot be opened yields null here.
        null
    }

    private fun videoFrame(path: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.frameAtTime
        } catch (e: Exception) {
            null
        } finally {
            // Released on every path, success or not.
            retriever.release()
        }
    }

    fun loadImage(imageView: ImageView, url: String, options: ImageOptions) {
        load(imageView, Uri.parse(url), options)
    }

    /** A drawable resource by its id. */
    fun loadImage(imageView: ImageView, resId: Int, options: ImageOptions) {
        load(imageView, UriUtil.getUriForResourceId(resId), options)
    }

    private fun load(imageView: ImageView, uri: Uri, options: ImageOptions) {
        // The view must be a SimpleDraweeView; other image views fail this cast.
        val view = imageView as SimpleDraweeView
        view.hierarchy.setPlaceholderImage(options.placeholder)
        view.hierarchy.setFailureImage(options.errorImage)
        view.hierarchy.actualImageScaleType =
            if (options.centerCrop) ScalingUtils.ScaleType.CENTER_CROP else ScalingUtils.ScaleType.FIT_CENTER
        view.setImageURI(uri)
    }
}
