/*
 * Shows matches as one horizontal row of cards in a Leanback rows screen, fed by a paging adapter
 * that collects the view model's match stream. onViewCreated runs views, adapter, row, listeners
 * and observers in that order, since the listeners and observers use itemAdapter, which only
 * createRow assigns. Refresh load states switch between the card grid and an empty-state text, and
 * socket messages about matches already shown, or about new matches of the named sport, trigger a
 * reload. D-pad keys on the selected card open or close the host's navigation menu or start a
 * video, and the message broker runs only between onResume and onPause.
 */
package com.obsara.tv.presentation.view.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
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
import com.obsara.tv.presentation.viewmodel.TelevisionHockeyViewModel
import com.obsara.tv.util.UIUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class HockeyFragment : RowsSupportFragment() {

    /**
     * Assigned in initViews and used by the load-state collector to show either the cards or the
     * empty message.
     */
    lateinit var gridView: VerticalGridView
    lateinit var textEmpty: TextView

    private val viewModel: TelevisionHockeyViewModel by viewModel()
    private val rowsAdapter = ArrayObjectAdapter(RowPresenterSelector())
    /**
     * Assigned in createRow during onViewCreated, so onResume and the observers find it ready.
     */
    private lateinit var itemAdapter: PagingDataAdapter<Match>
    /**
     * Both callbacks are set by the host through the setters below; a key press that reaches an
     * unset callback throws, because the properties are lateinit.
     */
    private lateinit var navigationMenuCallback: NavigationMenuCallback
    private lateinit var navigationVideoCallback: NavigationVideoCallback

    /**
     * Starts true, so the first right press from a card closes the menu and later right presses
     * skip the callback until a left press reopens it.
     */
    private var isNavigationShown = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        initAdapters()
        initRows()
        initListeners()

        observeEvents()
    }

    private fun initViews(view: View) {
        gridView = findGridViewFromRoot(view)
        textEmpty = view.findViewById(R.id.text_empty)

        // The alignment value comes from UIUtil and depends on the display height.
        setAlignment(UIUtil.gridViewAlignmentByDisplayHeight)
    }

    private fun initAdapters() {
        // Giving rowsAdapter to the fragment makes it render each row the adapter holds.
        adapter = rowsAdapter
    }

    private fun initRows() {
        // Clearing first keeps exactly one row even if the view is recreated, since rowsAdapter is
        // a field that outlives the view.
        rowsAdapter.clear()
        rowsAdapter.add(createRow())
    }

    private fun createRow(): Row {
        val selector = TelevisionCardMatchPresenterSelector(
            requireContext(),
            R.drawable.ic_hockey_league_placeholder
        )

        // Diffing runs on the IO dispatcher and results are applied on Main; MatchDiffCallback
        // decides which cards are kept or changed.
        itemAdapter = PagingDataAdapter(selector, MatchDiffCallback(), Dispatchers.Main, Dispatchers.IO)

        return CardListRow(HeaderItem(HEADER_TITLE), itemAdapter)
    }

    private fun initListeners() {
        onItemViewClickedListener = OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->

            val index = ((row as CardListRow).adapter as PagingDataAdapter<*>).snapshot().indexOf(item)

            // The index is the item's position in the loaded snapshot, or -1 if absent, and is
            // only logged here.
            Timber.d("Item selected = $index; item = $item; isSelected = ${itemViewHolder?.view?.isSelected}")

            // Marks the clicked card's view as selected.
            itemViewHolder?.view?.isSelected = true
        }

        onItemViewSelectedListener = OnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->

            val index = ((row as CardListRow).adapter as PagingDataAdapter<*>).snapshot().indexOf(item)

            // The first card gives index 0, and this value decides below how left and right
            // presses behave.
            Timber.d("Item selected = $index; item = $item")

            // A selected item that is not a Match leaves match null, which the center key treats
            // as unavailable.
            val match = item as? Match

            // The key listener is replaced on every selection, so index and match are fixed
            // to the item selected at that moment.
            itemViewHolder?.view?.setOnKeyListener { v, keyCode, event ->
                if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false

                // Every branch falls through to false, so the default focus handling still
                // receives the key and moves selection along the row.
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // Left on the first card (0) or on an item missing from the snapshot (-1)
                        // opens the menu; from index 3 the press only moves focus.
                        if (index < 1) {
                            navigationMenuCallback.navMenuToggle(true)
                            isNavigationShown = true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // Right from any card found in the snapshot closes the menu once.
                        if (index >= 0 && isNavigationShown) {
                            isNavigationShown = false
                            navigationMenuCallback.navMenuToggle(false)
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_CENTER -> {
                        // A null video shows a message instead of starting playback.
                        val matchVideo = match?.toMatchVideo()
                        if (matchVideo == null) {
                            UIUtil.showInformationMessage(requireContext(), R.string.match_stream_not_available)
                        } else {
                            navigationVideoCallback.onStartVideo(matchVideo)
                        }
                    }
                }
                false
            }
        }
    }

    private fun observeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest abandons handling of an older paging stream when a newer one arrives;
            // submitData suspends while its stream is live.
            viewModel.matches.collectLatest {
                Timber.d("matches() = ${it.map { it.id }}")
                itemAdapter.submitData(it)
            }
        }

        // This collector is tied to the view lifecycle, so it ends at onDestroyView and a recreated
        // view starts its own.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only changes of the refresh state reach the collector, so repeated identical states
            // are skipped.
            itemAdapter.loadStateFlow.map { it.refresh }.distinctUntilChanged().collect {
                when (it) {
                    is LoadState.NotLoading -> {
                        // When a refresh finishes with size 0 the grid is hidden and the text
                        // shown; loading and error states leave both views unchanged.
                        val dataNonEmpty = itemAdapter.size() > 0
                        gridView.isVisible = dataNonEmpty
                        textEmpty.isGone = dataNonEmpty
                    }
                    else -> Unit
                }
            }
        }

        // Socket messages reload the list only when they concern it.
        viewModel.currentMessage.observe(viewLifecycleOwner) { webSocketDataMessage ->
            if (webSocketDataMessage != null) {
                Timber.d("Fragment message = $webSocketDataMessage")

                val currentViewData = itemAdapter.snapshot()

                // Updates and removals count only for matches in the loaded snapshot, new matches
                // only when their sport equals the given name, and any other message type never
                // triggers a reload.
                val shouldRefresh = when (webSocketDataMessage) {
                    is UpdateMatchMessage -> currentViewData.any { it?.id == webSocketDataMessage.data.id }
                    is NewMatchMessage -> webSocketDataMessage.data.sport == "Хоккей"
                    is RemoveMatchMessage -> currentViewData.any { it?.id == webSocketDataMessage.data }
                    else -> false
                }

                if (shouldRefresh) {
                    itemAdapter.refresh()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // itemAdapter holds the loaded matches, so this reloads them when none are shown.
        if (itemAdapter.size() <= 0) {
            itemAdapter.refresh()
        }

        // The broker starts on every resume and stops in onPause, so it runs only while the
        // fragment is resumed.
        viewModel.startBroker()
    }

    override fun onPause() {
        super.onPause()

        viewModel.stopBroker()
    }

    fun setNavigationMenuCallback(callback: NavigationMenuCallback) {
        navigationMenuCallback = callback
    }

    fun setNavigationVideoCallback(callback: NavigationVideoCallback) {
        navigationVideoCallback = callback
    }

    fun selectFirstItem() {
        // Selects card 0 in row 0 with smooth scrolling, then requests focus on its view 10 ms
        // later through postDelayed.
        setSelectedPosition(
            0,
            true,
            object : ListRowPresenter.SelectItemViewHolderTask(0) {
                override fun run(holder: Presenter.ViewHolder?) {
                    super.run(holder)
                    holder?.view?.postDelayed({ holder.view.requestFocus() }, 10)
                }
            }
        )
    }

    fun restoreSelection() {
        // Performs the same steps as selectFirstItem, selecting card 0 in row 0 and focusing it
        // after 10 ms.
        setSelectedPosition(
            0,
            true,
            object : ListRowPresenter.SelectItemViewHolderTask(0) {
                override fun run(holder: Presenter.ViewHolder?) {
                    super.run(holder)
                    holder?.view?.postDelayed({ holder.view.requestFocus() }, 10)
                }
            }
        )
    }

    companion object {
        /**
         * Header label shown above the single row of match cards.
         */
        private const val HEADER_TITLE = "ПРЯМОЙ ЭФИР"
    }
}
