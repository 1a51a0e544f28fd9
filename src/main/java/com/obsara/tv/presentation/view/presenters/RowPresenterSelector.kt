package com.obsara.tv.presentation.view.presenters

import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

/**
 * Presents every row of the sport screens (CardListRow) with one ListRowPresenter.
 */
class RowPresenterSelector : PresenterSelector() {
    private val listRowPresenter = ListRowPresenter()

    /**
     * Every item gets this one presenter, so the array below lists the only row type.
     */
    override fun getPresenter(item: Any?): Presenter = listRowPresenter

    override fun getPresenters(): Array<Presenter> = arrayOf(listRowPresenter)
}
