/*
 * Maps the untyped Leanback Presenter callbacks onto typed hooks: a subclass builds its own view
 * holder, then binds items of type T to holder type VH and unbinds them.
 */
package com.obsara.tv.presentation.view.presenters

import android.content.Context
import android.view.ViewGroup
import androidx.leanback.widget.Presenter

abstract class AbstractCardPresenter<VH : Presenter.ViewHolder, T : Any>(
    val context: Context
) : Presenter() {

    protected abstract fun createViewHolder(): VH

    protected abstract fun onBind(holder: VH, item: T)

    protected abstract fun onUnbind(holder: VH)

    /**
     * The parent is not used, since createViewHolder takes no arguments.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        return createViewHolder()
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        // These casts go unchecked at runtime because of erasure, so a wrong holder or item type
        // fails later, in the subclass's bind, not here.
        @Suppress("UNCHECKED_CAST")
        onBind(viewHolder as VH, item as T)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        @Suppress("UNCHECKED_CAST")
        onUnbind(viewHolder as VH)
    }

    companion object {
        private const val TAG = "AbstractCardPresenter"
    }
}
