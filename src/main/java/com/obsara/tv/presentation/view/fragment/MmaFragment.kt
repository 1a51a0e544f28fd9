/*
 * Shows one Leanback row of paged matches and keeps it in step with the view model. The view
 * model's paging flow feeds a PagingDataAdapter, whose refresh state toggles between the grid and
 * an empty-state text. Live socket messages trigger a refresh only when they concern a listed
 * match or the tracked sport. D-pad keys on a selected card open or close the host's navigation
 * menu or start the match video. The two navigation callbacks must be set before the user presses
 * keys, and the broker runs only between onResume and onPause.
 */
package com.obsara.tv.presentation.view.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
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
import com.obsara.tv.presentation.viewmodel.TelevisionMmaViewModel
import com.obsara.tv.util.UIUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MmaFragment : RowsSupportFragment() {
    private val viewModel by viewModel<TelevisionMmaViewModel>()

    private lateinit var navigationMenuCallback: NavigationMenuCallback
    private lateinit var navigationVideoCallback: NavigationVideoCallback

    internal lateinit var itemAdapter: PagingDataAdapter<Match>

    private var rowsAdapter = ArrayObjectAdapter(RowPresenterSelector())

    /**
     * Set when the left key on the first card opens the menu and cleared when the right key closes
     * it, so the menu is closed only once.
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

    private lateinit var gridView: VerticalGridView
    private lateinit var textEmpty: TextView

    private fun initViews(view: View) {
        gridView = findGridViewFromRoot(view)
        textEmpty = view.findViewById(R.id.text_empty)

        // Set vertical alignment
        setAlignment(UIUtil.gridViewAlignmentByDisplayHeight)
    }

    private fun initAdapters() {
        // The rows adapter holds a single CardListRow, which is rebuilt by initRows.
        adapter = rowsAdapter
    }

    private fun initRows() {
        rowsAdapter.clear()
        rowsAdapter.add(createRow())
    }

    private fun createRow(): Row {
        val selector = TelevisionCardMatchPresenterSelector(requireContext(), R.drawable.ic_boxing_league_placeholder)

        // This adapter is shared by createRow, the observers and onResume, so it must exist before
        // observeEvents runs.
        itemAdapter = PagingDataAdapter(
            selector,
            MatchDiffCallback(),
            mainDispatcher = Dispatchers.Main,
            workerDispatcher = Dispatchers.IO
        )

        val header =
            HeaderItem(HEADER_TITLE)

        return CardListRow(header, itemAdapter)
    }

    private fun initListeners() {
        // The index is looked up in the current snapshot and is -1 if the item is not there;
        // clicking only marks the card view as selected.
        onItemViewClickedListener = OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            val index = ((row as CardListRow).adapter as PagingDataAdapter<*>)
                .snapshot()
                .indexOf(item)

            Timber.d("Item selected = $index; item = $item; isSelected = ${itemViewHolder?.view?.isSelected}")
            itemViewHolder?.view?.isSelected = true
        }

        onItemViewSelectedListener = OnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
            val index = ((row as CardListRow).adapter as PagingDataAdapter<*>)
                .snapshot()
                .indexOf(item)

            Timber.d("Item selected = $index; item = $item")

            // A null match means the center key shows the "stream not available" message instead
            // of starting a video.
            val match = item as? Match

            // The key listener is set again each time an item is selected and replaces the old
            // one. The captured index and match therefore always belong to the item selected
            // most recently.
            itemViewHolder?.view?.setOnKeyListener { _, keyCode, keyEvent ->
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            // Index 0 is the first card and -1 is an item missing from the
                            // snapshot; both open the menu, so pressing left from the leftmost
                            // card reveals navigation.
                            if (index < 1) {
                                navigationMenuCallback.navMenuToggle(true)
                                isNavigationShown = true
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            // Runs only while the menu is shown, so repeated right presses while
                            // scrolling call navMenuToggle(false) once.
                            if (index >= 0 && isNavigationShown) {
                                isNavigationShown = false
                                navigationMenuCallback.navMenuToggle(false)
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_CENTER -> {
                            match?.toMatchVideo()?.let { video ->
                                navigationVideoCallback.onStartVideo(video)
                            } ?: UIUtil.showInformationMessage(requireContext(), R.string.match_stream_not_available)
                        }
                    }
                }
                // Returning false leaves the key unconsumed, so Leanback still moves focus after
                // the menu is toggled.
                false
            }
        }
    }

    private fun observeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer PagingData arrives, so only
            // the latest page stream is shown.
            viewModel.matches.collectLatest { matches ->
                Timber.d("matches() = ${matches.map { it.id }}")
                itemAdapter.submitData(matches)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only changes in the refresh state pass through, so append loads never toggle the
            // empty view.
            itemAdapter.loadStateFlow
                .map { it.refresh }
                .distinctUntilChanged()
                .collect { loadState ->
                    if (loadState is LoadState.NotLoading) {
                        // Checked after a refresh finishes: with 0 items the grid is hidden and
                        // the empty text is shown.
                        val isDataExists = itemAdapter.size() > 0
                        gridView.visibility = if (isDataExists) View.VISIBLE else View.GONE
                        textEmpty.visibility = if (isDataExists) View.GONE else View.VISIBLE
                    }
                }
        }

        viewModel.currentMessage.observe(viewLifecycleOwner) { message ->
            message?.let { msg ->
                Timber.d("Fragment message = $msg")

                // Update and remove messages refresh only when the match id is in the loaded
                // snapshot, for example an update for a match that is not listed is ignored. New
                // matches refresh only when their sport equals this screen's sport string.
                val shouldRefresh = itemAdapter.snapshot()
                    .run {
                        when (msg) {
                            is UpdateMatchMessage -> any { it?.id == msg.data.id }
                            is NewMatchMessage -> msg.data.sport == "Единоборства"
                            is RemoveMatchMessage -> any { it?.id == msg.data }
                            else -> false
                        }
                    }

                if (shouldRefresh) {
                    itemAdapter.refresh()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads when the list is empty on return, for example after an earlier load produced no
        // items.
        if (itemAdapter.size() <= 0) {
            itemAdapter.refresh()
        }

        // The broker is started here and stopped in onPause, so socket messages reach
        // currentMessage only while the fragment is resumed.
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
        // Selects row 0 with smooth scrolling, then selects item 0 within it. The focus request is
        // posted with a 10 ms delay on the card's view.
        setSelectedPosition(0, true, object : ListRowPresenter.SelectItemViewHolderTask(0) {
            override fun run(holder: Presenter.ViewHolder?) {
                super.run(holder)
                holder?.view?.postDelayed({
                    holder.view.requestFocus()
                }, 10)
            }
        })
    }

    fun restoreSelection() {
        // Does the same as selectFirstItem: row 0, item 0, then a delayed focus request.
        setSelectedPosition(0, true, object : ListRowPresenter.SelectItemViewHolderTask(0) {
            override fun run(holder: Presenter.ViewHolder?) {
                super.run(holder)
                holder?.view?.postDelayed({
                    holder.view.requestFocus()
                }, 10)
            }
        })
    }

    companion object {
        private const val HEADER_TITLE = "ПРЯМОЙ ЭФИР"
    }
}
