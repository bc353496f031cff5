package com.lormero.forum.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * `val binding: XxxBinding by binding()`: on first use, inflates the binding named by the
 * property's type through its static inflate(LayoutInflater) and makes its root the content view.
 */
inline fun <reified T : ViewBinding> BaseActivity.binding(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    val inflated = T::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T
    initExtraViews()
    setContentView(inflated.root)
    inflated
}
