/*
 * Turns paged Match data into list rows. Each row inflates item_game with data binding and gets
 * the shared ViewModelGames. MatchDiffCallback decides which rows change when new pages are
 * submitted.
 */
package com.obsara.tv.ui.game_list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter

import com.obsara.tv.R
import com.obsara.tv.data.model.Match
import com.obsara.tv.databinding.ItemGameBinding
import com.obsara.tv.presentation.view.adapters.MatchDiffCallback
import com.obsara.tv.ui.game_list.viewmodel.ViewModelGames

class GameListAdapter(
    private val viewModel: ViewModelGames,
) : PagingDataAdapter<Match, GameViewHolder>(MatchDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val binding = DataBindingUtil.inflate<ItemGameBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_game,
            parent,
            false,
        )
        binding.viewmodel = viewModel
        return GameViewHolder(binding, viewModel)
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        // getItem can return null for a placeholder row. The holder's bind skips null, so that row
        // keeps whatever it last showed.
        holder.bind(getItem(position))
    }

}
