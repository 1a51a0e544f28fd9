package com.obsara.tv.presentation.view.model

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

/**
 * CardListRow is the data object used by fragment to create a row
 * consisting of a list of cards.
 */
class CardListRow(header: HeaderItem, adapter: ObjectAdapter) : ListRow(header, adapter)
