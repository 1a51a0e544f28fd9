/*
 * Picks the presenter for row items, returning a TelevisionCardMatchPresenter built from the
 * stored context and placeholder for any item.
 */
package com.obsara.tv.presentation.view.presenters

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

class TelevisionCardMatchPresenterSelector(
    private val context: Context,
    @DrawableRes private val leaguePlaceholderResource: Int
) : PresenterSelector() {
    override fun getPresenter(item: Any?): Presenter {
        // A new presenter instance is made on every call rather than one being reused.
        return TelevisionCardMatchPresenter(context, leaguePlaceholderResource)
    }

    override fun getPresenters(): Array<Presenter> {
        return super.getPresenters()
    }
}
