package com.lormero.forum.util

import android.net.Uri
import android.widget.ImageView
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Image loading through Fresco; the views it is given are SimpleDraweeViews.
 */
object QfImageHelper {

    /** A round avatar. */
    fun loadAvatar(imageView: ImageView, uri: Uri) {
        val view = imageView as SimpleDraweeView
        view.hierarchy.roundingParams = RoundingParams.asCircle()
        view.setImageURI(uri)
    }
}
