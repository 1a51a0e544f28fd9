/*
 * Shows one row of paged match cards on a Leanback rows screen, swaps it for an empty-state text
 * when nothing loads, and reloads it when websocket messages concern it. Paged data from the view
 * model goes into a PagingDataAdapter inside a single CardListRow, and that adapter's refresh load
 * state drives which view is visible. D-pad keys on the selected card open or close the navigation
 * menu or start a video, through callbacks the host must set before any key press. The view
 * model's broker runs only between onResume and onPause.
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
import com.obsara.tv.presentation.viewmodel.TelevisionOtherViewModel
import com.obsara.tv.util.UIUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class OtherFragment : RowsSupportFragment() {

    companion object {
        private const val HEADER_TITLE = "ПРЯМОЙ ЭФИР"
    }

    private val viewModel: TelevisionOtherViewModel by viewModel()
    /**
     * Holds only the one row built by createRow; the fragment's own adapter is pointed at it in
     * initAdapters.
     */
    private val rowsAdapter: ArrayObjectAdapter = ArrayObjectAdapter(RowPresenterSelector())

    private lateinit var navigationMenuCallback: NavigationMenuCallback
    private lateinit var navigationVideoCallback: NavigationVideoCallback
    private lateinit var gridView: VerticalGridView
    private lateinit var textEmpty: TextView
    /**
     * Assigned in createRow during onViewCreated, so onResume, the listeners and the observers all
     * rely on onViewCreated having run first.
     */
    private lateinit var itemAdapter: PagingDataAdapter<Match>

    /**
     * Tracks whether the navigation menu is open, so DPAD_RIGHT closes it only once instead of on
     * every press.
     */
    private var isNavigationShown: Boolean = true

    /* Fragment Start */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        initAdapters()
        initRows()
        initListeners()
        observeEvents()
    }

    override fun onResume() {
        super.onResume()
        // A refresh runs only when no match is loaded; returning to a screen with matches keeps the
        // loaded pages.
        if (itemAdapter.size() <= 0) itemAdapter.refresh()
        // Paired with stopBroker in onPause, so websocket messages reach currentMessage only while
        // the fragment is resumed.
        viewModel.startBroker()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopBroker()
    }

    /* Initializers */

    private fun initViews(view: View) {
        gridView = findGridViewFromRoot(view)
        textEmpty = view.findViewById(R.id.text_empty)

        setAlignment(UIUtil.gridViewAlignmentByDisplayHeight)

    }

    private fun initAdapters() {
        adapter = rowsAdapter
    }

    private fun initRows() {
        // Clearing first keeps exactly one row if the view is created again while the fragment
        // instance is kept.
        rowsAdapter.clear()
        rowsAdapter.add(createRow())
    }

    private fun createRow(): Row {
        val presenterSelector = TelevisionCardMatchPresenterSelector(
            context = requireContext(),
            leaguePlaceholderResource = R.drawable.ic_all_league_placeholder
        )

        // Diffing runs on the IO dispatcher and results are delivered on Main; MatchDiffCallback
        // decides which cards count as the same match across refreshes.
        itemAdapter = PagingDataAdapter(
            presenterSelector = presenterSelector,
            diffCallback = MatchDiffCallback(),
            mainDispatcher = Dispatchers.Main,
            workerDispatcher = Dispatchers.IO
        )

        return CardListRow(
            header = HeaderItem(HEADER_TITLE),
            adapter = itemAdapter
        )
    }

    private fun initListeners() {
        setOnItemViewClickedListener(OnItemViewClickedListener { holder, item, rowHolder, row ->
            val listRow: CardListRow = (row as CardListRow)
            val itemAdapter: PagingDataAdapter<*> = listRow.adapter as PagingDataAdapter<*>
            // indexOf uses the loaded snapshot, so it gives -1 when the clicked item is not among
            // the loaded items.
            val itemSelectedPosition = itemAdapter.snapshot().indexOf(item)
            Timber.d("Item selected = $itemSelectedPosition; item = $item; isSelected = ${holder?.view?.isSelected}")
            holder?.view?.isSelected = true
        })

        setOnItemViewSelectedListener(OnItemViewSelectedListener { holder, item, rowHolder, row ->
            val listRow: CardListRow = (row as CardListRow)
            val itemAdapter: PagingDataAdapter<*> = listRow.adapter as PagingDataAdapter<*>
            val itemSelectedPosition = itemAdapter.snapshot().indexOf(item)
            Timber.d("Item selected = $itemSelectedPosition; item = $item")
            val match = item as? Match

            // The listener is installed at selection time and captures that card's position and
            // match, so each key press acts on the card that was selected when it was installed.
            holder?.view?.setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN)
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            // Position 0 is the first card and -1 means the item was not found; in
                            // either case LEFT opens the menu, so LEFT on a card at position 2
                            // just moves focus.
                            if (itemSelectedPosition < 1) {
                                navigationMenuCallback.navMenuToggle(true)
                                isNavigationShown = true
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            // Closes the menu on the first RIGHT press from any found card; later
                            // presses only move focus because the flag is now false.
                            if (itemSelectedPosition >= 0 && isNavigationShown) {
                                isNavigationShown = false
                                navigationMenuCallback.navMenuToggle(false)
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_CENTER -> {
                            // When the match yields no video (for example toMatchVideo returns
                            // null), a stream-not-available message is shown instead.
                            match?.toMatchVideo()?.let {
                                navigationVideoCallback.onStartVideo(video = it)
                            } ?: UIUtil.showInformationMessage(
                                context = requireContext(),
                                resourceId = R.string.match_stream_not_available
                            )
                        }
                    }
                // Returning false leaves the key event unconsumed, so the grid still moves focus
                // after the menu is toggled.
                false
            }
        })
    }

    private fun observeEvents() {
        // Actually populate data from PagingData
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a submitData still in progress when a newer PagingData
            // arrives.
            viewModel.matches.collectLatest { data ->
                Timber.d("matches() = ${data.map { it.id }}")
                itemAdapter.submitData(data)
            }
        }

        // If data is empty hide GridView and show Empty TextView
        viewLifecycleOwner.lifecycleScope.launch {
            // Only a finished refresh (NotLoading) changes visibility; during Loading or Error the
            // previous visibility stays, and distinctUntilChanged skips repeated equal states.
            itemAdapter.loadStateFlow
                .map { it.refresh }
                .distinctUntilChanged()
                .collect { refreshState ->
                    if (refreshState is LoadState.NotLoading) {
                        // The grid shows when the list holds items and the empty text shows when
                        // it holds none.
                        val hasItems = itemAdapter.size() > 0
                        gridView.isVisible = hasItems
                        textEmpty.isVisible = !hasItems
                    }
                }
        }

        // Observe and handle websocket message
        viewModel.currentMessage.observe(viewLifecycleOwner) { websocketMessage ->
            websocketMessage?.let { message ->
                Timber.d("Fragment message = $message")
                // Only loaded pages are checked, so an update or removal for a match that is not
                // loaded yet does not trigger a refresh.
                val items = itemAdapter.snapshot().items
                val hasItemToChange: Boolean = when (message) {
                    is UpdateMatchMessage -> {
                        items.any { item -> item?.id == message.data.id }
                    }
                    is NewMatchMessage -> {
                        // A new match causes a refresh only when its sport equals this literal; it
                        // is not checked against the loaded items, because a new match cannot be
                        // in them yet.
                        message.data.sport == "Другие"
                    }
                    is RemoveMatchMessage -> {
                        // For removal the message data is the match id itself, compared directly
                        // with each loaded item's id.
                        items.any { item -> item?.id == message.data }
                    }
                    else -> false
                }
                // Refresh reloads from the paging source, replacing the loaded pages; no item is
                // patched in place.
                if (hasItemToChange) {
                    itemAdapter.refresh()
                }
            }
        }
    }

    /* Fragment util methods */

    fun setNavigationMenuCallback(callback: NavigationMenuCallback) {
        // Must be called before the user presses a D-pad key on a card, since
        // navigationMenuCallback is lateinit and is read in the key listener.
        navigationMenuCallback = callback
    }

    fun setNavigationVideoCallback(callback: NavigationVideoCallback) {
        navigationVideoCallback = callback
    }

    fun selectFirstItem() {
        // Selects row 0 with smooth scrolling, and the task then selects card 0 within that row's
        // list.
        setSelectedPosition(0, true, object : ListRowPresenter.SelectItemViewHolderTask(0) {
            override fun run(holder: Presenter.ViewHolder?) {
                super.run(holder)
                // Focus is requested 10 ms later on the view's message queue, after the selection
                // task has run.
                holder?.view?.postDelayed({
                    holder.view?.requestFocus()
                }, 10)
            }
        })
    }

    fun restoreSelection() {
        // Does the same as selectFirstItem: row 0 and card 0 are selected, then focused after a 10
        // ms post.
        setSelectedPosition(0, true, object : ListRowPresenter.SelectItemViewHolderTask(0) {
            override fun run(holder: Presenter.ViewHolder?) {
                super.run(holder)
                holder?.view?.postDelayed({
                    holder.view?.requestFocus()
                }, 10)
            }
        })
    }

}
