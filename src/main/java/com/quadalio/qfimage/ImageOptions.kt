package com.quadalio.qfimage

/**
 * How QfImage shows an image: placeholder and error drawables (resources) and the scale type.
 */
class ImageOptions private constructor(val placeholder: Int, val errorImage: Int, val centerCrop: Boolean) {

    class Builder(private val placeholder: Int) {
        private var errorImage = 0
        private var centerCrop = false

        fun centerCrop() = apply { centerCrop = true }

        fun errorImage(res: Int) = apply { errorImage = res }

        fun build() = ImageOptions(placeholder, errorImage, centerCrop)
    }

    companion object {
        fun placeholder(res: Int) = Builder(res)
    }
}
