/*
 * Shows one sport's paged match list in a pager tab. initialize reads the sport name and a
 * Gson-encoded ViewModelType, picks a view model held by MainActivity, and only then builds the
 * adapter, because setupRv and getObservableList need both. Load states drive the loading, error
 * and no-games views, and scroll direction is broadcast to show or hide the tabs.
 */
package com.obsara.tv.ui.game_list.fragment

import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.obsara.tv.R
import com.obsara.tv.data.model.Match
import com.obsara.tv.data.model.ViewModelType
import com.obsara.tv.databinding.FragmentGameListBinding
import com.obsara.tv.presentation.view.activity.MainActivity
import com.obsara.tv.ui.game_list.adapter.GameListAdapter
import com.obsara.tv.ui.game_list.viewmodel.ViewModelGames
import com.obsara.tv.util.base.BaseFragment
import com.obsara.tv.util.ext.visible

class FragmentGameList : BaseFragment<FragmentGameListBinding>(R.layout.fragment_game_list) {

    private var sport: String? = null
    private var adapter: GameListAdapter? = null
    private var viewModel: ViewModelGames? = null
    /**
     * Last scroll state from scrollListener. It stays null until the first state change, so until
     * then only the upward branch in onScrolled can fire.
     */
    private var state: Int? = null

    private var showLoading = true

    override fun FragmentGameListBinding.initialize() {
        parseArguments(arguments)

        // Without arguments or a type entry, viewModel stays null. No adapter is made, and reload
        // and refresh then do nothing.
        if (sport != null && viewModel != null) {
            setupRv()
        }

    }

    companion object {
        /**
         * The type goes in as JSON text so it fits a Bundle. The sport text doubles as the key
         * that getObservableList matches.
         */
        fun newInstance(sport: String, viewModelType: ViewModelType) =
            FragmentGameList().apply {
                arguments = bundleOf(
                    "sport" to sport,
                    "type" to Gson().toJson(viewModelType),
                )
            }
    }

    private fun parseArguments(arguments: Bundle?) {
        arguments?.let {
            sport = it.getString("sport")
            val viewModelTypeJson = it.getString("type")
            if (viewModelTypeJson != null) {
                val viewModelType = Gson().fromJson(viewModelTypeJson, ViewModelType::class.java)
                val mainActivity = requireActivity() as MainActivity
                // REVIEWS selects viewModelReviews and every other type selects viewModelMain. The
                // host must be MainActivity, or the cast above throws.
                viewModel = if (viewModelType == ViewModelType.REVIEWS) {
                    mainActivity.viewModelReviews
                } else {
                    mainActivity.viewModelMain
                }
            }
        }
    }

    private fun setupRv() {
        adapter = GameListAdapter(viewModel!!).apply {
            addLoadStateListener { loadState ->

                binding?.loading?.visible(loadState.refresh is LoadState.Loading && showLoading)
                // A silent refresh keeps the spinner off until its load has ended.
                if (loadState.refresh !is LoadState.Loading) showLoading = true

                binding?.error?.visible(loadState.refresh is LoadState.Error)

                // The empty view is updated only once appending reaches the end. For example, a
                // finished load with itemCount 0 shows it, and one with 3 items hides it.
                if (loadState.append.endOfPaginationReached) {
                    binding?.noGames?.visible(adapter!!.itemCount < 1)
                }
            }
        }
        binding?.rvGames?.adapter = adapter

        binding?.rvGames?.addOnScrollListener(scrollListener)

        getObservableList().observe(viewLifecycleOwner) {
            adapter?.submitData(lifecycle, it)
        }

    }

    private fun getObservableList(): LiveData<PagingData<Match>> {
        // Matched by exact text; any other name, null included, falls to gamesOther.
        return when (sport) {
            "Футбол" -> {
                viewModel!!.gamesFootball
            }
            "Хоккей" -> {
                viewModel!!.gamesHockey
            }
            "Баскетбол" -> {
                viewModel!!.gamesBasketball
            }
            "Единоборства" -> {
                viewModel!!.gamesFight
            }
            else -> viewModel!!.gamesOther
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            state = newState
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Positive dy means the content moves up. Tabs hide only when idle or settling, not
            // while dragging. They show again only after more than 10 pixels of upward scroll, so
            // small jitter is ignored.
            if (dy > 0 && (state == RecyclerView.SCROLL_STATE_IDLE || state == RecyclerView.SCROLL_STATE_SETTLING)) {
                requireActivity().sendBroadcast(Intent("ACTION_HIDE_TABS"))
            } else if (dy < -10) {
                requireActivity().sendBroadcast(Intent("ACTION_SHOW_TABS"))
            }
        }
    }

    fun firstVisibleItem(): Int {
        val layoutManager = binding?.rvGames?.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        // An empty adapter counts as being at the top. Otherwise the raw position is returned,
        // which is NO_POSITION (-1) when no row is laid out.
        return if (adapter != null && adapter?.itemCount == 0) 0 else firstVisible
    }

    fun reload() {
        if (adapter != null) {
            adapter?.retry()
        }
    }

    /**
     * showLoading is restored by the load-state listener once the refresh's load has ended, so the
     * spinner stays off for the whole silent refresh.
     */
    fun refresh() {
        if (adapter != null) {
            showLoading = false
            adapter?.refresh()
        }
    }

}
