/*
 * Shows one leanback row of paged Match cards, built on a PagingDataAdapter that is fed by the
 * view model's matches flow, and switches between the grid and an empty-state text whenever a
 * refresh settles. Live messages from currentMessage trigger a full paging refresh when they touch
 * a loaded match or announce a new match of the checked sport. D-pad keys on a selected card drive
 * the host's navigation menu and video playback through callbacks that the host must set first.
 * The init steps in onViewCreated must run in order, because itemAdapter only exists after
 * createRow. The broker starts in onResume and stops in onPause.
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
import com.obsara.tv.presentation.viewmodel.TelevisionBasketViewModel
import com.obsara.tv.util.UIUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class BasketFragment : RowsSupportFragment() {

    /**
     * Row grid found from the fragment root; the load-state collector toggles its visibility
     * against textEmpty.
     */
    lateinit var gridView: VerticalGridView

    /**
     * Created anew in createRow on every initRows call; the listeners, observeEvents and onResume
     * all read it, so none of them may run before onViewCreated builds it.
     */
    lateinit var itemAdapter: PagingDataAdapter<Match>

    /**
     * Has no default: a D-pad left or right press before setNavigationMenuCallback throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigationMenuCallback: NavigationMenuCallback

    private lateinit var navigationVideoCallback: NavigationVideoCallback

    lateinit var textEmpty: TextView

    private val viewModel: TelevisionBasketViewModel by viewModel()

    /**
     * Holds exactly one row after initRows; RowPresenterSelector picks the presenter for it.
     */
    private val rowsAdapter = ArrayObjectAdapter(RowPresenterSelector())

    /**
     * Records whether this fragment last showed the host menu, so right presses hide it only once
     * per opening.
     */
    private var isNavigationShown = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initRows creates itemAdapter, which observeEvents then collects from and feeds.
        initViews(view)
        initAdapters()
        initRows()
        initListeners()
        observeEvents()
    }

    private fun initViews(view: View) {
        gridView = findGridViewFromRoot(view)
        textEmpty = view.findViewById(R.id.text_empty)
        // Vertical offset for the selected row, taken from UIUtil and passed to
        // RowsSupportFragment.setAlignment.
        UIUtil.gridViewAlignmentByDisplayHeight.let {
            setAlignment(it)
        }
    }

    private fun initAdapters() {
        adapter = rowsAdapter
    }

    private fun initRows() {
        rowsAdapter.clear()
        rowsAdapter.add(createRow())
    }

    private fun createRow(): Row {
        val cardPresenterSelector = TelevisionCardMatchPresenterSelector(
            requireContext(),
            R.drawable.ic_basketball_league_placeholder
        )
        val diff = MatchDiffCallback()

        // Page diffs are computed on Dispatchers.IO while card binding stays on Main.
        itemAdapter = PagingDataAdapter(
            cardPresenterSelector,
            diff,
            Dispatchers.Main,
            Dispatchers.IO
        )
        val headerItem = HeaderItem(HEADER_TITLE)
        return CardListRow(headerItem, itemAdapter)
    }

    private fun initListeners() {
        onItemViewClickedListener = OnItemViewClickedListener { itemViewHolder,
                                                                item,
                                                                rowViewHolder,
                                                                row ->
            val index = ((row as CardListRow).adapter as PagingDataAdapter<*>).snapshot().indexOf(item)
            val isSelected = itemViewHolder?.view?.isSelected
            Timber.d("Item selected = $index; item = $item; isSelected = $isSelected")

            itemViewHolder?.view?.isSelected = true
        }

        onItemViewSelectedListener = OnItemViewSelectedListener { itemViewHolder,
                                                                  item,
                                                                  rowViewHolder,
                                                                  row ->
            val index = ((row as CardListRow).adapter as PagingDataAdapter<*>).snapshot().indexOf(item)
            Timber.d("Item selected = $index; item = $item")

            val match = item as? Match

            // Each selection replaces the card's key listener, so index and match always refer to
            // the card now selected.
            itemViewHolder?.view?.apply {
                // D-pad left/right toggles the navigation menu, center starts the match video
                setOnKeyListener { _, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        when (keyCode) {
                            KeyEvent.KEYCODE_DPAD_LEFT -> {
                                // Only the first card (index 0) or an item not found (-1) opens
                                // the menu; from later cards, left only moves focus.
                                if (index < 1) {
                                    navigationMenuCallback.navMenuToggle(true)
                                    isNavigationShown = true
                                }
                            }

                            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                                // Example: with the menu shown and card 0 focused, right hides the
                                // menu and clears the flag, so later right presses skip the
                                // callback.
                                if (index >= 0 && isNavigationShown) {
                                    isNavigationShown = false
                                    navigationMenuCallback.navMenuToggle(false)
                                }
                            }

                            KeyEvent.KEYCODE_DPAD_CENTER -> {
                                val matchVideo = match?.toMatchVideo()
                                if(matchVideo != null)
                                    navigationVideoCallback.onStartVideo(matchVideo)
                                else
                                    UIUtil.showInformationMessage(
                                        requireContext(),
                                        R.string.match_stream_not_available
                                    )
                            }
                        }
                    }
                    // Returning false leaves the event unconsumed, so leanback still moves focus
                    // on left and right.
                    false

                }
            }
        }

    }

    private fun observeEvents() {

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a submitData still running when newer PagingData arrives.
            viewModel.matches.collectLatest { data ->
                Timber.d("matches() = ${data.map { it.id }}")
                itemAdapter.submitData(data)
            }
        }

        // This collector runs on the view scope, so it ends with the view; it only acts when a
        // refresh settles into NotLoading.
        viewLifecycleOwner.lifecycleScope.launch {
            itemAdapter.loadStateFlow.map { loadStates -> loadStates.refresh }
                .distinctUntilChanged()
                .collect {
                    if (it is LoadState.NotLoading) {
                        // Example: a refresh that ends with 0 items hides the grid and shows
                        // textEmpty; a refresh with any items does the reverse.
                        gridView.visibility = if (itemAdapter.size() > 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        textEmpty.visibility = if (itemAdapter.size() > 0) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
                }
        }

        // Null messages are skipped; all others lead to at most one whole-list refresh, never an
        // item patch.
        viewModel.currentMessage.observe(this.viewLifecycleOwner) {
            if (it == null) return@observe

            Timber.d("Fragment message = $it")

            // The snapshot covers only loaded pages, so an update or removal for a match not yet
            // loaded causes no refresh.
            val snapshot = itemAdapter.snapshot()
            var isSnapshotChanged = false

            when (it) {
                is UpdateMatchMessage -> {
                    // Проверяем, есть ли в текущем  наборе данных запись с совпадающим matchId
                    val isMatchExists = snapshot.any { item ->
                        item != null && item.id == it.data.id
                    }
                    if (isMatchExists) isSnapshotChanged = true
                }

                is NewMatchMessage -> {
                    // если прилетела информация о новом матче,
                    if (it.data.sport == "Баскетбол") isSnapshotChanged = true
                }

                is RemoveMatchMessage -> {
                    // Проверяем, есть ли в текущем  наборе данных запись с совпадающим matchId
                    val isMatchExists = snapshot.any { item ->
                        item != null && item.id == it.data
                    }
                    if (isMatchExists) isSnapshotChanged = true
                }
                // игнорируется
                else -> Unit
            }

            // One refresh serves every message kind and reloads from the first page.
            if (isSnapshotChanged) itemAdapter.refresh()
        }
    }

    override fun onResume() {
        super.onResume()


        // Reloads the matches when the row holds none on return, for example after an earlier
        // refresh failed or the list was emptied.
        if (itemAdapter.size() <= 0) {
            itemAdapter.refresh()
        }

        // Paired with stopBroker in onPause, so live messages arrive only while the fragment is
        // resumed.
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
        // Selects row 0 and, through the task, its card 0; focus is then requested with
        // postDelayed 10 ms later on that card's view, not at once.
        setSelectedPosition(
            0, true, object : ListRowPresenter.SelectItemViewHolderTask(0) {
                override fun run(holder: Presenter.ViewHolder?) {
                    super.run(holder)
                    holder?.view?.postDelayed({
                        holder.view.requestFocus()
                    }, 10)
                }
            }
        )
    }

    fun restoreSelection() {
        // Same target as selectFirstItem, always row 0 and card 0, not a stored earlier position.
        setSelectedPosition(
            0, true, object : ListRowPresenter.SelectItemViewHolderTask(0) {
                override fun run(holder: Presenter.ViewHolder?) {
                    super.run(holder)

                    holder?.view?.postDelayed(
                        {
                            holder.view.requestFocus()
                        }, 10
                    )
                }
            }
        )
    }


    companion object {
        /**
         * Header text for the single row, shown unchanged.
         */
        private const val HEADER_TITLE = "ПРЯМОЙ ЭФИР"
    }
}
