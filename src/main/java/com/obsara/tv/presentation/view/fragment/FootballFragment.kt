/*
 * Shows one horizontal Leanback row of paged football match cards, with a text label that appears
 * when the list is empty. onViewCreated wires everything in order: views, the rows adapter, the
 * single row (which creates itemAdapter), click/selection listeners, then observers. itemAdapter
 * is shared state: paged data from the view model is submitted into it, and messages from
 * currentMessage refresh it when they concern football or a match already in its snapshot. Key
 * handling on the selected card opens or hides the navigation menu through a callback and starts
 * video on center press. onResume starts the view model's broker and refreshes an empty list;
 * onPause stops the broker.
 */
package com.obsara.tv.presentation.view.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.paging.PagingDataAdapter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.map
import com.obsara.tv.R
import com.obsara.tv.data.model.Match
import com.obsara.tv.data.websockets.model.NewMatchMessage
import com.obsara.tv.data.websockets.model.RemoveMatchMessage
import com.obsara.tv.data.websockets.model.UpdateMatchMessage
import com.obsara.tv.presentation.view.adapters.MatchDiffCallback
import com.obsara.tv.presentation.view.fragment.interfaces.NavigationMenuCallback
import com.obsara.tv.presentation.view.fragment.interfaces.NavigationVideoCallback
import com.obsara.tv.presentation.view.model.CardListRow
import com.obsara.tv.presentation.view.presenters.RowPresenterSelector
import com.obsara.tv.presentation.view.presenters.TelevisionCardMatchPresenterSelector
import com.obsara.tv.presentation.viewmodel.TelevisionFootballViewModel
import com.obsara.tv.util.UIUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class FootballFragment : RowsSupportFragment() {

    companion object {
        private const val HEADER_TITLE: String = "ПРЯМОЙ ЭФИР"
    }

    private val viewModel by viewModel<TelevisionFootballViewModel>()
    private lateinit var itemAdapter: PagingDataAdapter<Match>
    /**
     * Created with the fragment, so it exists before onViewCreated assigns it as the fragment's
     * adapter.
     */
    private val rowsAdapter = ArrayObjectAdapter(RowPresenterSelector())

    private lateinit var gridView: VerticalGridView
    private lateinit var textEmpty: TextView

    private lateinit var navigationMenuCallback: NavigationMenuCallback
    private lateinit var navigationVideoCallback: NavigationVideoCallback

    /**
     * Starts true, so the first right press on any loaded card hides the menu.
     */
    private var isNavigationShown: Boolean = true


    /**
     * createRow (via initRows) must run before observeEvents and listeners use itemAdapter,
     * because itemAdapter is lateinit and only assigned there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initAdapters()
        initRows()
        initListeners()
        observeEvents()
    }

    private fun refreshItemAdapter() {
        Timber.d("thread = ${Thread.currentThread().name}")
        Timber.d("itemAdapter.refresh()")
        itemAdapter.refresh()
    }

    private fun initViews(view: View) {
        gridView = findGridViewFromRoot(view)
        textEmpty = view.findViewById(R.id.text_empty)
        setAlignment(UIUtil.gridViewAlignmentByDisplayHeight)
    }

    private fun initAdapters() {
        adapter = rowsAdapter
    }

    private fun initRows() {
        // Clearing first keeps exactly one row if the view is created again with the same
        // rowsAdapter.
        rowsAdapter.clear()
        rowsAdapter.add(createRow())
    }

    private fun createRow(): Row {
        val presenter = TelevisionCardMatchPresenterSelector(requireContext(), R.drawable.ic_football_league_placeholder)
        // Leanback's paging adapter: pages are dispatched on Main and list diffs are computed on
        // IO using MatchDiffCallback.
        itemAdapter = PagingDataAdapter(
            presenter,
            MatchDiffCallback(),
            Dispatchers.Main,
            Dispatchers.IO
        )
        val headerItem = HeaderItem(HEADER_TITLE)
        return CardListRow(headerItem, itemAdapter)
    }

    private fun initListeners() {
        onItemViewClickedListener = OnItemViewClickedListener { viewHolder, item, rowViewHolder, row ->
            val listRow = row as CardListRow
            // Unchecked cast; it relies on every row in rowsAdapter being the CardListRow built in
            // createRow.
            val adapter = listRow.adapter as PagingDataAdapter<Any>
            // indexOf returns -1 when the item is not in the current snapshot.
            val position = adapter.snapshot().indexOf(item)
            Timber.d("Item selected = $position; isSelected = ${viewHolder?.view?.isSelected}")
            viewHolder?.view?.isSelected = true
        }

        onItemViewSelectedListener = OnItemViewSelectedListener { viewHolder, item, rowViewHolder, row ->
            val listRow = row as CardListRow
            val adapter = listRow.adapter as PagingDataAdapter<Any>
            val position = adapter.snapshot().indexOf(item)
            Timber.d("Item selected = $position")

            val match = item as? Match

            // Replaces the key listener each time a card is selected, so position and match are
            // those captured at this selection.
            viewHolder?.view?.setOnKeyListener(View.OnKeyListener { view, keyCode, event ->
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        // open left menu
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            // True for the first card (0) and for -1, so a left press there opens
                            // the menu.
                            if (position < 1) {
                                navigationMenuCallback.navMenuToggle(true)
                                isNavigationShown = true
                            }
                        }
                        // hide left menu
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            // isNavigationShown stops repeated right presses from toggling an
                            // already hidden menu; -1 positions are ignored.
                            if (position >= 0 && isNavigationShown) {
                                isNavigationShown = false
                                navigationMenuCallback.navMenuToggle(false)
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_CENTER -> {
                            // A match that yields no video shows an information message instead of
                            // starting playback.
                            match?.toMatchVideo()
                                ?.let {
                                    navigationVideoCallback.onStartVideo(it)
                                } ?: run {
                                UIUtil.showInformationMessage(requireContext(), R.string.match_stream_not_available)
                            }
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so normal focus movement still
                // happens after the menu toggles.
                false
            })
        }
    }

    private fun observeEvents() {
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                // collectLatest cancels an unfinished submitData when the view model emits a newer
                // PagingData.
                viewModel.matches.collectLatest { data ->
                    Timber.d("matches() = ${data.map { it.id }}")
                    itemAdapter.submitData(data)
                }
            }

            lifecycleScope.launch {
                // Only the refresh state is watched, and distinctUntilChanged skips repeats, so
                // append/prepend loads do not re-evaluate the empty label.
                itemAdapter.loadStateFlow
                    .map { it.refresh }
                    .distinctUntilChanged()
                    .collectLatest { state ->
                        Timber.d("loadStateFlow: $state")
                        // Checked only when a refresh has finished, so the label is not shown
                        // while the first page is still loading or after an error.
                        if (state is LoadState.NotLoading) {
                            textEmpty.isVisible = itemAdapter.size() <= 0
                        }
                    }
            }

            // Bound to the view lifecycle, so messages stop arriving once the view is destroyed.
            viewModel.currentMessage.observe(this) { message ->
                message?.apply {
                    Timber.d("Fragment message = ${this.key}")
                    // The snapshot may contain null placeholders for items not yet loaded; the
                    // checks below treat them as non-matching.
                    val snapshot: List<Match?> = itemAdapter.snapshot()
                    val snapshotLog: String = snapshot.map { match ->
                        val live = if (match?.isLive() == true) {
                            "(live)"
                        } else {
                            ""
                        }
                        "${match?.id}$live"
                    }.toString()

                    Timber.d("Snapshot ids (${snapshotLog.length}) = $snapshotLog")

                    // Example: an update for match id 42 refreshes only if 42 is in the snapshot;
                    // a new match refreshes only when its sport equals the literal below, even if
                    // it is not loaded.
                    var needRefresh = when (this) {
                        is NewMatchMessage -> {
                            data.sport == "Футбол"
                        }

                        is UpdateMatchMessage -> {
                            // apply only logs; the expression still yields the Boolean from any.
                            snapshot.any { it?.id == data.id }.apply {
                                Timber.d("data = [${data.id}] ${data.league} ${data.title} ${data.team1Title} - ${data.team2Title}")
                            }
                        }

                        is RemoveMatchMessage -> {
                            // For removal messages, data is compared directly to match ids.
                            snapshot.any { it?.id == data }
                        }

                        else -> false
                    }

                    Timber.d("Need Refresh = $needRefresh")
                    if (needRefresh) {
                        refreshItemAdapter()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads when nothing is loaded yet, e.g. the first resume or a return after an empty
        // result.
        if (itemAdapter.size() <= 0) {
            refreshItemAdapter()
        }
        // Paired with stopBroker in onPause, so the broker only runs while the fragment is
        // resumed.
        viewModel.startBroker()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopBroker()
    }

    /**
     * Points the rows fragment at the container_list grid in this fragment's layout instead of its
     * default grid.
     */
    override fun findGridViewFromRoot(view: View): VerticalGridView = view.findViewById(R.id.container_list)

    /**
     * Must be called before the user presses left or right on a card, since navigationMenuCallback
     * is lateinit.
     */
    fun setNavigationMenuCallback(callback: NavigationMenuCallback) {
        this.navigationMenuCallback = callback
    }

    /**
     * Must be called before a center press on a card, since navigationVideoCallback is lateinit.
     */
    fun setNavigationVideoCallback(callback: NavigationVideoCallback) {
        this.navigationVideoCallback = callback
    }

    fun selectFirstItem() {
        // Selects row 0 with smooth scrolling and item 0 within it; focus is requested 10 ms
        // later, after the selection has been applied to the view holder.
        setSelectedPosition(0, true, object : ListRowPresenter.SelectItemViewHolderTask(0) {
            override fun run(holder: Presenter.ViewHolder?) {
                super.run(holder)
                holder?.view?.let {
                    it.postDelayed({
                        holder.view.requestFocus()
                    }, 10)
                }
            }
        })
    }

    fun restoreSelection() {
        // Performs the same selection as selectFirstItem: row 0, item 0, then a delayed focus
        // request.
        setSelectedPosition(0, true, object : ListRowPresenter.SelectItemViewHolderTask(0) {
            override fun run(holder: Presenter.ViewHolder?) {
                super.run(holder)
                holder?.view?.let {
                    it.postDelayed({
                        holder.view.requestFocus()
                    }, 10)
                }
            }
        })
    }
}
