package com.quadalio.qfimage

import android.net.Uri
import android.widget.ImageView
import com.facebook.common.util.UriUtil
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Loads images into Fresco's SimpleDraweeView (the views it is given are drawee views).
 */
object QfImage {

    fun loadImage(imageView: ImageView, url: String, options: ImageOptions) {
        load(imageView, Uri.parse(url), options)
    }

    /** A drawable resource by its id. */
    fun loadImage(imageView: ImageView, resId: Int, options: ImageOptions) {
        load(imageView, UriUtil.getUriForResourceId(resId), options)
    }

    private fun load(imageView: ImageView, uri: Uri, options: ImageOptions) {
        val view = imageView as SimpleDraweeView
        view.hierarchy.setPlaceholderImage(options.placeholder)
        view.hierarchy.setFailureImage(options.errorImage)
        view.hierarchy.actualImageScaleType =
            if (options.centerCrop) ScalingUtils.ScaleType.CENTER_CROP else ScalingUtils.ScaleType.FIT_CENTER
        view.setImageURI(uri)
    }
}
