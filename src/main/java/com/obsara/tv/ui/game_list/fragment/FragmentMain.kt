/*
 * Hosts a five-page pager of game lists under a row of category buttons, and keeps the highlighted
 * button, the current page and the activity's shared view model in step. Initialization binds the
 * view model to the layout, registers a receiver that shows or hides the tab row, starts a
 * once-a-minute refresh loop, builds the pager and subscribes to the view model. A category chosen
 * in the view model repaints the buttons and scrolls the pager, and a page swipe repaints them
 * from the new position. Refresh and reconnect both fan out to every page, and a chosen match is
 * sent on as a broadcast.
 */
package com.obsara.tv.ui.game_list.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.obsara.tv.R
import com.obsara.tv.data.model.ViewModelType
import com.obsara.tv.databinding.FragmentMainBinding
import com.obsara.tv.presentation.view.activity.MainActivity
import com.obsara.tv.ui.game_list.adapter.PagerAdapterGameType
import com.obsara.tv.ui.support.FragmentSupport
import com.obsara.tv.util.base.BaseFragment
import com.obsara.tv.util.ext.hideBottomNav
import com.obsara.tv.util.ext.navigateTo
import com.obsara.tv.util.ext.setMargins
import com.obsara.tv.util.ext.toGameType
import com.obsara.tv.util.ext.toPosition
import com.obsara.tv.util.ext.visible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FragmentMain : BaseFragment<FragmentMainBinding>(R.layout.fragment_main) {

    /**
     * Assigned only in setupViewPager, so refresh and reload must not run before initialize has
     * reached that step.
     */
    private lateinit var viewPagerAdapter: PagerAdapterGameType

    /**
     * Handles just the two tab actions it is registered for; a null intent or any other action
     * matches no branch and does nothing.
     */
    private val tabUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action) {
                "ACTION_SHOW_TABS" -> {
                    showTabs()
                }
                "ACTION_HIDE_TABS" -> {
                    hideTabs()
                }
            }
        }
    }


    /**
     * Restores the default top spacing and shows the tab row; hideTabs differs only in its top
     * dimension and in hiding the row.
     */
    private fun showTabs() {
        val marginStart = resources.getDimension(R.dimen.default_tabs_margin_start).toInt()
        val marginTop = resources.getDimension(R.dimen.default_tabs_margin_top).toInt()

        // The start dimension is passed twice and the top dimension third, so the argument order
        // of setMargins decides which edges move.
        binding?.panel?.setMargins(marginStart, marginStart, marginTop, 0)
        binding?.layout?.visible(true)
    }

    private fun hideTabs() {
        val marginStart = resources.getDimension(R.dimen.default_tabs_margin_start).toInt()
        val marginTop = resources.getDimension(R.dimen.expanded_tabs_margin).toInt()

        binding?.panel?.setMargins(marginStart, marginStart, marginTop, 0)
        binding?.layout?.visible(false)
    }

    override fun FragmentMainBinding.initialize() {

        // The view model comes from MainActivity, so this fragment must be hosted there or the
        // cast throws.
        binding?.viewmodel = (requireActivity() as MainActivity).viewModelMain

        // The pager is built before the observers because the category observer moves the pager
        // and needs its adapter. The refresh loop is started first, but it reads the adapter no
        // earlier than its first tick, 60 seconds later.
        setupReceiver()
        setupAutoUpdate()
        setupViewPager()
        setupObservers()
    }

    override fun onDestroy() {
        // Pairs with the registration made in setupReceiver on the same activity.
        requireActivity().unregisterReceiver(tabUpdateReceiver)
        super.onDestroy()
    }

    private fun setupReceiver() {
        requireActivity().apply {
            registerReceiver(tabUpdateReceiver, IntentFilter().apply {
                addAction("ACTION_HIDE_TABS")
                addAction("ACTION_SHOW_TABS")
            })
        }
    }

    private fun setupAutoUpdate() {
        // Tied to the view lifecycle, so the loop ends with the view and the next initialize
        // starts the only loop again.
        viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                delay(60000) // 1 min = 1000 * 60 * 1
                // The loop keeps ticking while the fragment is hidden and only skips the work, so
                // a fragment hidden for three minutes passes three ticks without refreshing.
                if (isVisible) {
                    refresh()
                }
            }
        }
    }

    /**
     * The base fragment's reconnect hook; after a reconnect every page does a full reload rather
     * than the lighter timed refresh.
     */
    override fun onReconnect() {
        super.onReconnect()
        reload()
    }

    /**
     * Each of the first five adapter items must be a FragmentGameList, or the cast throws.
     */
    private fun refresh() {
        for (i in 0 until 5) {
            (viewPagerAdapter.getItem(i) as FragmentGameList).refresh()
        }
    }

    private fun reload() {
        for (i in 0 until 5) {
            (viewPagerAdapter.getItem(i) as FragmentGameList).reload()
        }
    }

    private fun setupViewPager() {
        // The adapter is built on the child fragment manager, so the pages belong to this fragment
        // rather than to the activity.
        viewPagerAdapter = PagerAdapterGameType(childFragmentManager, ViewModelType.MAIN)
        binding?.pager?.adapter = viewPagerAdapter
        binding?.pager?.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            // Repaints the buttons when the user swipes. When the category observer calls
            // setCurrentItem and the page actually changes, this listener fires as well and
            // repaints from position.toGameType().
            override fun onPageSelected(position: Int) {
                updatePanelState(position.toGameType())
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun updatePanelState(gameType: String) {

        // Checked once so that the non-null assertions below cannot throw while the view is gone.
        if (binding == null) return

        // Each branch switches one button to its active icon and background and resets the other
        // four. For example, "Футбол" activates the football pair and resets boxing, hockey,
        // basketball and other. A name matching no branch leaves the panel as it was.
        when(gameType) {
            "Единоборства" -> {

                binding!!.icBoxing.setImageResource(R.drawable.ic_boxing_active)
                binding!!.bBoxing.setBackgroundResource(R.drawable.background_games_type_active)

                binding!!.icFootball.setImageResource(R.drawable.ic_football_normal)
                binding!!.bFootball.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icHockey.setImageResource(R.drawable.ic_hockey_normal)
                binding!!.bHockey.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icBasketball.setImageResource(R.drawable.ic_basketball_normal)
                binding!!.bBasketball.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icOther.setImageResource(R.drawable.ic_other_normal)
                binding!!.bOther.setBackgroundResource(R.drawable.background_games_type)
            }
            "Футбол" -> {

                binding!!.icFootball.setImageResource(R.drawable.ic_football_active)
                binding!!.bFootball.setBackgroundResource(R.drawable.background_games_type_active)

                binding!!.icBoxing.setImageResource(R.drawable.ic_boxing_normal)
                binding!!.bBoxing.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icHockey.setImageResource(R.drawable.ic_hockey_normal)
                binding!!.bHockey.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icBasketball.setImageResource(R.drawable.ic_basketball_normal)
                binding!!.bBasketball.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icOther.setImageResource(R.drawable.ic_other_normal)
                binding!!.bOther.setBackgroundResource(R.drawable.background_games_type)
            }
            "Хоккей" -> {

                binding!!.icHockey.setImageResource(R.drawable.ic_hockey_active)
                binding!!.bHockey.setBackgroundResource(R.drawable.background_games_type_active)

                binding!!.icBoxing.setImageResource(R.drawable.ic_boxing_normal)
                binding!!.bBoxing.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icFootball.setImageResource(R.drawable.ic_football_normal)
                binding!!.bFootball.setBackgroundResource(R.drawable.background_games_type)

                binding!!.bBasketball.setBackgroundResource(R.drawable.background_games_type)
                binding!!.icBasketball.setImageResource(R.drawable.ic_basketball_normal)

                binding!!.icOther.setImageResource(R.drawable.ic_other_normal)
                binding!!.bOther.setBackgroundResource(R.drawable.background_games_type)
            }
            "Баскетбол" -> {

                binding!!.icBasketball.setImageResource(R.drawable.ic_basketball_active)
                binding!!.bBasketball.setBackgroundResource(R.drawable.background_games_type_active)

                binding!!.icBoxing.setImageResource(R.drawable.ic_boxing_normal)
                binding!!.bBoxing.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icHockey.setImageResource(R.drawable.ic_hockey_normal)
                binding!!.bHockey.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icFootball.setImageResource(R.drawable.ic_football_normal)
                binding!!.bFootball.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icOther.setImageResource(R.drawable.ic_other_normal)
                binding!!.bOther.setBackgroundResource(R.drawable.background_games_type)
            }
            "Другие" -> {

                binding!!.icOther.setImageResource(R.drawable.ic_other_active)
                binding!!.bOther.setBackgroundResource(R.drawable.background_games_type_active)

                binding!!.icBoxing.setImageResource(R.drawable.ic_boxing_normal)
                binding!!.bBoxing.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icHockey.setImageResource(R.drawable.ic_hockey_normal)
                binding!!.bHockey.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icBasketball.setImageResource(R.drawable.ic_basketball_normal)
                binding!!.bBasketball.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icFootball.setImageResource(R.drawable.ic_football_normal)
                binding!!.bFootball.setBackgroundResource(R.drawable.background_games_type)
            }
        }
    }

    private fun setupObservers() {
        val viewModelMain = (requireActivity() as MainActivity).viewModelMain

        // A null category throws here; otherwise the buttons are repainted at once and the pager
        // is smooth-scrolled to the category's page.
        viewModelMain.gamesType.observe(viewLifecycleOwner) { gameType ->
            updatePanelState(gameType!!)
            binding!!.pager.setCurrentItem(gameType.toPosition(), true)
        }

        viewModelMain.openSupport.observe(viewLifecycleOwner) {
            // The bottom navigation is hidden before the support screen is opened over this one.
            requireActivity().hideBottomNav()
            navigateTo(FragmentSupport())
        }

        viewModelMain.showMatch.observe(viewLifecycleOwner) { match ->
            val intent = Intent("ACTION_SELECT_GAME_INFO").apply {
                putExtra("GAME_ID", match.id)
                putExtra("DEEP_FRAGMENT_TYPE", "DEEP_FRAGMENT_TYPE_ACTIVE_GAME_INFO")
            }
            requireActivity().sendBroadcast(intent)
        }
    }
}
