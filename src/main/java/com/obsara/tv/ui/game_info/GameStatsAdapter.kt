/*
 * RecyclerView adapter for MatchStats rows in item_stats, fed through an AsyncListDiffer. Callers
 * submit lists to differ, which diffs each list against the current one on the background and
 * notifies this adapter. getItemCount and onBindViewHolder both read differ.currentList.
 * StatsViewHolder only sets the binding's stats variable, so what a row shows comes from the
 * layout's expressions.
 */
package com.obsara.tv.ui.game_info

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obsara.tv.R
import com.obsara.tv.data.model.MatchStats
import com.obsara.tv.databinding.ItemStatsBinding

/**
 * One item_stats row per statistic: the home value, its name and the away value.
 */
class GameStatsAdapter : RecyclerView.Adapter<GameStatsAdapter.StatsViewHolder>() {

    /**
     * Rows are matched by id. When the id matches but another field changes, the contents check
     * below fails and the row is rebound.
     */
    private val differCallback = object : DiffUtil.ItemCallback<MatchStats>() {
        override fun areItemsTheSame(oldItem: MatchStats, newItem: MatchStats): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: MatchStats, newItem: MatchStats): Boolean =
            oldItem == newItem
    }

    /**
     * Nothing is shown until a list is submitted, because currentList starts empty.
     */
    val differ = AsyncListDiffer(this, differCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatsViewHolder {
        val binding: ItemStatsBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_stats, parent, false
        )
        return StatsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StatsViewHolder, position: Int) {
        // Reads the list differ last applied, so position and getItemCount always refer to the
        // same list.
        holder.bind(differ.currentList[position])
    }

    override fun getItemCount(): Int = differ.currentList.size

    inner class StatsViewHolder(private val binding: ItemStatsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(stats: MatchStats) {
            // The layout's bound expressions take their values from this variable.
            binding.stats = stats
        }
    }
}
