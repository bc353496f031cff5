package com.lormero.forum.base.databinding

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lormero.forum.base.BaseActivity
import java.lang.reflect.ParameterizedType

/**
 * A screen whose layout (getLayoutId) is bound to its view model: the binding class B (its static
 * bind(View)) and the view model class VM are the screen's type arguments; the view model is set
 * on the layout's variable initVariableId, and the screen itself is the bindings' lifecycle owner.
 */
abstract class BaseBindingActivity<B : ViewDataBinding, VM : ViewModel> : BaseActivity() {

    lateinit var binding: B
    lateinit var viewModel: VM

    abstract fun getLayoutId(): Int

    abstract fun initVariableId(): Int

    abstract fun initData(savedInstanceState: Bundle?)

    /** true: the screen is not closed by a swipe back. */
    open fun closeSlideBack(): Boolean = false

    override fun setAppTheme() {}

    @Suppress("UNCHECKED_CAST")
    override fun init(savedInstanceState: Bundle?) {
        if (!closeSlideBack()) {
            setSlideBack()
        }
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        val root = layoutInflater.inflate(getLayoutId(), null)
        binding = (types[0] as Class<B>).getMethod("bind", View::class.java).invoke(null, root) as B
        setContentView(root)
        viewModel = ViewModelProvider(this)[types[1] as Class<VM>]
        binding.lifecycleOwner = this
        binding.setVariable(initVariableId(), viewModel)
        initData(savedInstanceState)
    }

    fun hideSoftKeyboard() {
        val focus = currentFocus ?: return
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(focus.windowToken, 0)
    }
}
