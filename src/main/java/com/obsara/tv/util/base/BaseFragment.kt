/*
 * Gives fragments a data-binding view whose lifetime follows the fragment's view. The layout is
 * inflated in onCreateView and passed to the subclass's initialize hook, then released in
 * onDestroyView.
 */
package com.obsara.tv.util.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

open class BaseFragment<T: ViewDataBinding>(private val layoutResId: Int) : Fragment() {

    /**
     * This is null before onCreateView and after onDestroyView, so binding is non-null only while
     * the view exists.
     */
    private var _binding: T? = null
    val binding: T?
        get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        // Binds observable data in the layout to the view's lifecycle, not the fragment's.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.let {
            it.initialize()
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    open fun T.initialize() {}

    open fun onReconnect() {}

    open fun onDisconnect() {}

}
