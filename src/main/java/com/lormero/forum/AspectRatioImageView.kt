/*
 * Enlarges or shrinks one side of the measured image to keep a fixed width-to-height ratio. The
 * ratio comes from the XML `ratio` attribute or the `ratio` property. Any value of zero or below,
 * including the default -1, leaves normal ImageView measuring untouched.
 */
package com.lormero.forum

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class AspectRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    companion object {
        const val DEFAULT_RATIO: Float = -1F
    }

    /**
     * 宽高比
     */
    var ratio: Float = DEFAULT_RATIO

    init {
        if (attrs != null) {
            // 获取自定义属性值（ratio 属性）
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView)
            ratio = typedArray.getFloat(
                R.styleable.AspectRatioImageView_ratio,
                DEFAULT_RATIO
            )
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (ratio > 0) {
            var width = getMeasuredWidth()
            var height = getMeasuredHeight()
            // Width takes priority: with width 300 and ratio 1.5 the height becomes 200. Height is
            // used only when width measured 0, so height 200 gives width 300. If both are 0 the
            // superclass result stands.
            if (width > 0) {
                width = measuredWidth
                height = (width.toFloat() / ratio).toInt()
            } else if (height > 0) {
                height = measuredHeight
                width = (height * ratio).toInt()
            } else {
                return
            }
            setMeasuredDimension(width, height)
        }
    }

}
