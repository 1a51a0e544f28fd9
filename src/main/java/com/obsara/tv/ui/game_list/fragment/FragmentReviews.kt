/*
 * Hosts a five-page pager of game lists for the reviews view model and keeps a row of five type
 * buttons in step with it. The selected type flows two ways. The view model's gamesType LiveData
 * moves the pager and highlights a button, and a page swipe highlights the button for that page.
 * toPosition and toGameType translate between type strings and page indexes. The minute timer and
 * reconnects both reach every page through the adapter, so setupViewPager must run before refresh
 * or reload, and a showMatch event becomes a broadcast carrying the game id.
 */
package com.obsara.tv.ui.game_list.fragment

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.obsara.tv.R
import com.obsara.tv.data.model.ViewModelType
import com.obsara.tv.databinding.FragmentReviewsBinding
import com.obsara.tv.presentation.view.activity.MainActivity
import com.obsara.tv.ui.game_list.adapter.PagerAdapterGameType
import com.obsara.tv.util.base.BaseFragment
import com.obsara.tv.util.ext.setMargins
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FragmentReviews : BaseFragment<FragmentReviewsBinding>(R.layout.fragment_reviews) {

    /**
     * Set only in setupViewPager and read by refresh and reload; because it is lateinit, calling
     * either of those before initialize has run would throw.
     */
    private lateinit var viewPagerAdapter: PagerAdapterGameType

    override fun FragmentReviewsBinding.initialize() {
        // The view model is taken from MainActivity, so this binding and the observers below share
        // the instance the activity holds rather than one scoped to this fragment.
        binding?.viewmodel = (requireActivity() as MainActivity).viewModelReviews

        setupTabs()
        // setupViewPager comes before setupObservers and setupAutoUpdate because both of those end
        // up using the pager or its adapter.
        setupViewPager()
        setupObservers()
        setupAutoUpdate()
    }

    private fun setupTabs() {
        // getDimension returns pixels as a float, and toInt drops the fraction; the start value is
        // passed for both of the first two arguments, with 0 last.
        val tabsMarginStart = resources.getDimension(R.dimen.default_tabs_margin_start).toInt()
        val tabsMarginEnd = resources.getDimension(R.dimen.expanded_tabs_margin).toInt()
        binding?.panel?.setMargins(tabsMarginStart, tabsMarginStart, tabsMarginEnd, 0)
    }

    // Refreshes all game lists once a minute while the fragment is visible
    private fun setupAutoUpdate() {
        // The loop is tied to the view's lifecycleScope, so it stops when the view is destroyed
        // and the next view starts its own. While the fragment is hidden, each tick is skipped
        // rather than the loop ending.
        viewLifecycleOwner.lifecycleScope.launch {
            // The first refresh comes one full minute after the view is created, not at once.
            delay(60000)
            while (true) {
                // isVisible is false while the fragment is hidden or its view is detached, so
                // those ticks only wait again.
                if (isVisible)
                    refresh()
                delay(60000)
            }
        }
    }

    override fun onReconnect() {
        super.onReconnect()
        // Each page gets reload here, where the timer calls refresh instead.
        reload()
    }

    private fun refresh() {
        // Positions 0 through 4 match the five types toGameType knows; each adapter item must be a
        // FragmentGameList, or the cast throws ClassCastException.
        for (position in 0..<5)
            (viewPagerAdapter.getItem(position) as FragmentGameList).refresh()
    }

    private fun reload() {
        // Same five positions and cast as refresh, calling reload on each page instead.
        for (position in 0..<5)
            (viewPagerAdapter.getItem(position) as FragmentGameList).reload()
    }

    private fun setupViewPager() {
        viewPagerAdapter = PagerAdapterGameType(childFragmentManager, ViewModelType.REVIEWS)
        binding?.pager?.adapter = viewPagerAdapter
        // Only page selection matters here; scroll progress and scroll state changes are ignored.
        binding?.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // A swipe to page 3, for example, becomes the fourth type string, which highlights
                // the boxing views.
                gameTypeSelected(position.toGameType())
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun gameTypeSelected(gamesType: String) {
        // Returns early once the view is gone, so the binding!! calls in the branches below act on
        // a binding that was present at entry.
        binding ?: return
        // Each known string sets one icon and background pair to its active drawable and the other
        // four to normal, so the look depends only on this call; an unknown string falls to else
        // and leaves all five as they were.
        when (gamesType) {
            "\u0424\u0443\u0442\u0431\u043e\u043b" -> {
                binding!!.icFootball.setImageResource(R.drawable.ic_football_active)
                binding!!.bFootball.setBackgroundResource(R.drawable.background_games_type_active)

                binding!!.icHockey.setImageResource(R.drawable.ic_hockey_normal)
                binding!!.bHockey.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icBoxing.setImageResource(R.drawable.ic_boxing_normal)
                binding!!.bBoxing.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icBasketball.setImageResource(R.drawable.ic_basketball_normal)
                binding!!.bBasketball.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icOther.setImageResource(R.drawable.ic_other_normal)
                binding!!.bOther.setBackgroundResource(R.drawable.background_games_type)
            }

            "\u0425\u043e\u043a\u043a\u0435\u0439" -> {
                binding!!.icFootball.setImageResource(R.drawable.ic_football_normal)
                binding!!.bFootball.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icHockey.setImageResource(R.drawable.ic_hockey_active)
                binding!!.bHockey.setBackgroundResource(R.drawable.background_games_type_active)

                binding!!.icBoxing.setImageResource(R.drawable.ic_boxing_normal)
                binding!!.bBoxing.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icBasketball.setImageResource(R.drawable.ic_basketball_normal)
                binding!!.bBasketball.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icOther.setImageResource(R.drawable.ic_other_normal)
                binding!!.bOther.setBackgroundResource(R.drawable.background_games_type)
            }

            "\u0411\u0430\u0441\u043a\u0435\u0442\u0431\u043e\u043b" -> {
                // The third string, page 2 in toPosition, lights the basketball pair.
                binding!!.icFootball.setImageResource(R.drawable.ic_football_normal)
                binding!!.bFootball.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icHockey.setImageResource(R.drawable.ic_hockey_normal)
                binding!!.bHockey.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icBoxing.setImageResource(R.drawable.ic_boxing_normal)
                binding!!.bBoxing.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icBasketball.setImageResource(R.drawable.ic_basketball_active)
                binding!!.bBasketball.setBackgroundResource(R.drawable.background_games_type_active)

                binding!!.icOther.setImageResource(R.drawable.ic_other_normal)
                binding!!.bOther.setBackgroundResource(R.drawable.background_games_type)
            }

            "\u0415\u0434\u0438\u043d\u043e\u0431\u043e\u0440\u0441\u0442\u0432\u0430" -> {
                // The fourth string, page 3 in toPosition, lights the boxing pair.
                binding!!.icFootball.setImageResource(R.drawable.ic_football_normal)
                binding!!.bFootball.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icHockey.setImageResource(R.drawable.ic_hockey_normal)
                binding!!.bHockey.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icBoxing.setImageResource(R.drawable.ic_boxing_active)
                binding!!.bBoxing.setBackgroundResource(R.drawable.background_games_type_active)

                binding!!.icBasketball.setImageResource(R.drawable.ic_basketball_normal)
                binding!!.bBasketball.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icOther.setImageResource(R.drawable.ic_other_normal)
                binding!!.bOther.setBackgroundResource(R.drawable.background_games_type)
            }

            "\u0414\u0440\u0443\u0433\u0438\u0435" -> {
                binding!!.icFootball.setImageResource(R.drawable.ic_football_normal)
                binding!!.bFootball.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icHockey.setImageResource(R.drawable.ic_hockey_normal)
                binding!!.bHockey.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icBoxing.setImageResource(R.drawable.ic_boxing_normal)
                binding!!.bBoxing.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icBasketball.setImageResource(R.drawable.ic_basketball_normal)
                binding!!.bBasketball.setBackgroundResource(R.drawable.background_games_type)

                binding!!.icOther.setImageResource(R.drawable.ic_other_active)
                binding!!.bOther.setBackgroundResource(R.drawable.background_games_type_active)
            }

            else -> {
            }
        }
    }

    private fun setupObservers() {
        (requireActivity() as MainActivity).apply {

            // The button is highlighted first, then the pager animates to the page, and if the
            // page changes, onPageSelected calls gameTypeSelected again with that page's string.
            // For a string matching no case, toPosition gives 4, the direct call changes nothing,
            // and selecting page 4 then lights the other pair.
            viewModelReviews.gamesType.observe(viewLifecycleOwner) { gamesType ->
                gameTypeSelected(gamesType)
                // this@FragmentReviews is needed because inside apply the receiver is
                // MainActivity, so a bare binding could resolve against the activity instead of
                // this fragment.
                this@FragmentReviews.binding?.pager?.setCurrentItem(gamesType.toPosition(), true)
            }

            viewModelReviews.showMatch.observe(viewLifecycleOwner) { game ->
                val intent = Intent("ACTION_SELECT_GAME_INFO")
                intent.putExtra("GAME_ID", game.id)
                intent.putExtra("DEEP_FRAGMENT_TYPE", "DEEP_FRAGMENT_TYPE_COMPLETED_GAME_INFO")
                requireActivity().sendBroadcast(intent)
            }
        }
    }

    // Maps a game type to its pager page
    private fun String.toPosition(): Int {
        // Any string other than the four listed maps to page 4, so toGameType(toPosition(s))
        // returns s only for the five known strings, and anything else comes back as the fifth
        // string.
        return when (this) {
            "\u0424\u0443\u0442\u0431\u043e\u043b" -> 0
            "\u0425\u043e\u043a\u043a\u0435\u0439" -> 1
            "\u0411\u0430\u0441\u043a\u0435\u0442\u0431\u043e\u043b" -> 2
            "\u0415\u0434\u0438\u043d\u043e\u0431\u043e\u0440\u0441\u0442\u0432\u0430" -> 3
            else -> 4
        }
    }

    // Maps a pager page to its game type
    private fun Int.toGameType(): String {
        // Any index above 3, or a negative one, gives the fifth string, which toPosition maps back
        // to 4.
        return when (this) {
            0 -> "\u0424\u0443\u0442\u0431\u043e\u043b"
            1 -> "\u0425\u043e\u043a\u043a\u0435\u0439"
            2 -> "\u0411\u0430\u0441\u043a\u0435\u0442\u0431\u043e\u043b"
            3 -> "\u0415\u0434\u0438\u043d\u043e\u0431\u043e\u0440\u0441\u0442\u0432\u0430"
            else -> "\u0414\u0440\u0443\u0433\u0438\u0435"
        }
    }
}
