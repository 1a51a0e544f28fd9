/*
 * Holds one inflated game row and puts the shared view model and the game on its binding, so
 * layout expressions can read both.
 */
package com.obsara.tv.ui.game_list.adapter

import androidx.recyclerview.widget.RecyclerView

import com.obsara.tv.data.model.Match
import com.obsara.tv.databinding.ItemGameBinding
import com.obsara.tv.ui.game_list.viewmodel.ViewModelGames

class GameViewHolder(
    private val binding: ItemGameBinding,
    private val viewModel: ViewModelGames,
) : RecyclerView.ViewHolder(
    binding.root
) {

    fun bind(item: Match?) {
        // A null item leaves the previous binding values in place.
        item?.let {
            binding.viewmodel = viewModel
            binding.game = it
        }
    }

}
