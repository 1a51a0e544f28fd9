/*
 * Displays a mixed list of squad rows in a RecyclerView: Players items become player rows, and
 * every other item is bound as a String title row. Callers hand new lists to differ. Its
 * AsyncListDiffer compares them with differCallback off the main thread and then replaces
 * currentList. getItemViewType, onBindViewHolder and getItemCount all read that same currentList,
 * so one list drives the type choice, the binding and the count.
 */
package com.obsara.tv.ui.game_info

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obsara.tv.R
import com.obsara.tv.data.model.Players
import com.obsara.tv.databinding.ItemPlayersBinding
import com.obsara.tv.databinding.ItemTitleBinding

class GameSquadsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both view-type values are only compared with each other and with the result of
     * getItemViewType, so they only need to be distinct.
     */
    private val typeTitle = 1253
    private val typePlayers = 4324

    private val differCallback = object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Two Players rows count as the same item when both the away and home numbers match,
            // nulls included. A row whose other fields change while those numbers stay is
            // therefore updated in place rather than removed and reinserted.
            return if (oldItem is Players && newItem is Players) {
                oldItem.away?.number == newItem.away?.number && oldItem.home?.number == newItem.home?.number
            } else if (oldItem is String && newItem is String) {
                oldItem == newItem
            } else {
                oldItem == newItem
            }
        }

        // Every branch falls back to equals, so a matched row is redrawn only when equals reports
        // a difference.
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is Players && newItem is Players) {
                oldItem == newItem
            } else if (oldItem is String && newItem is String) {
                oldItem == newItem
            } else {
                oldItem == newItem
            }
        }
    }


    /**
     * Lists must be replaced through differ.submitList, because currentList is read-only.
     */
    val differ = AsyncListDiffer(this, differCallback)

    override fun getItemViewType(position: Int): Int = when (differ.currentList[position]) {
        is Players -> typePlayers
        else -> typeTitle
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the value returned by getItemViewType, so typePlayers inflates item_players
        // and any other value inflates item_title.
        return if (viewType == typePlayers) {
            val binding: ItemPlayersBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.item_players, parent, false
            )
            PlayerViewHolder(binding)
        } else {
            val binding: ItemTitleBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.item_title, parent, false
            )
            TitleViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // itemViewType was fixed when the holder was created, so it matches the holder class cast
        // here; any non-Players entry is cast to String.
        if (holder.itemViewType == typePlayers) {
            (holder as PlayerViewHolder).bind(differ.currentList[position] as Players)
        } else {
            (holder as TitleViewHolder).bind(differ.currentList[position] as String)
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    inner class PlayerViewHolder(private val binding: ItemPlayersBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(players: Players) {
            binding.players = players
        }
    }

    inner class TitleViewHolder(private val binding: ItemTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(title: String) {
            binding.title = title
        }
    }

}
