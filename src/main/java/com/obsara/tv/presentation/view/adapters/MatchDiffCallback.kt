package com.obsara.tv.presentation.view.adapters

import androidx.recyclerview.widget.DiffUtil
import com.obsara.tv.data.model.Match

/**
 * Matches are the same item by server id; any changed field redraws the row.
 */
class MatchDiffCallback : DiffUtil.ItemCallback<Match>() {
    override fun areItemsTheSame(oldItem: Match, newItem: Match): Boolean = oldItem.id == newItem.id

    /**
     * This uses Match.equals, so Match needs structural equality for unchanged rows to be skipped.
     */
    override fun areContentsTheSame(oldItem: Match, newItem: Match): Boolean = oldItem == newItem
}
