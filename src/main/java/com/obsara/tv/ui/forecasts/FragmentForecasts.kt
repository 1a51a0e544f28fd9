/*
 * Shows forecasts in a ViewPager of forecast-type pages, with a row of five type buttons whose
 * icons and backgrounds mark the selected type. The ViewModel belongs to MainActivity, so the
 * selected type lives there. Its forecastType LiveData drives both the button styling and the
 * pager position, while swiping the pager restyles the buttons directly through the page-change
 * listener. A coroutine tied to the view lifecycle asks that ViewModel to update every minute, and
 * onReconnect asks for an update with the flag set to true. Offers emitted by the ViewModel are
 * started through the activity.
 */
package com.obsara.tv.ui.forecasts

import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.obsara.tv.R
import com.obsara.tv.databinding.FragmentForecastsBinding
import com.obsara.tv.presentation.view.activity.MainActivity
import com.obsara.tv.util.base.BaseFragment
import com.obsara.tv.util.ext.safeStart
import com.obsara.tv.util.ext.setMargins
import com.obsara.tv.util.ext.toForecastPosition
import com.obsara.tv.util.ext.toForecastType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FragmentForecasts : BaseFragment<FragmentForecastsBinding>(R.layout.fragment_forecasts) {

    /**
     * Created in setupViewPager during initialize; because it is lateinit, reading it before then
     * throws.
     */
    private lateinit var viewPagerAdapter: PagerAdapterForecastType

    /**
     * Order matters: the pager gets its adapter in setupViewPager before setupObservers registers
     * the forecastType observer, whose callback calls setCurrentItem on that pager. The viewmodel
     * is assigned first so that binding expressions in the layout can read the activity's
     * forecasts ViewModel.
     */
    override fun FragmentForecastsBinding.initialize() {
        binding?.viewmodel = (requireActivity() as MainActivity).viewModelForecasts

        setupTabs()
        setupAutoUpdate()
        setupViewPager()
        setupObservers()
    }

    private fun setupTabs() {
        // getDimension returns pixels as a Float, and toInt truncates it, so 24.6 becomes 24.
        val defaultMargin = resources.getDimension(R.dimen.default_tabs_margin_start).toInt()
        val expandedMargin = resources.getDimension(R.dimen.expanded_tabs_margin).toInt()

        // Passes the default margin as the first two arguments, the expanded margin as the third
        // and 0 as the last; what each position means is defined by the setMargins extension.
        binding?.panel?.setMargins(defaultMargin, defaultMargin, expandedMargin, 0)
    }

    /**
     * The loop is tied to the view's lifecycleScope, so it ends with the view and the next view
     * starts its own. It keeps ticking while the view exists but skips updates when hidden.
     */
    private fun setupAutoUpdate() {
        // Refreshes forecasts every minute while the fragment is visible
        viewLifecycleOwner.lifecycleScope.launch {
            // The first update comes a full minute after the view is created, not at once; each
            // later check follows a further 60,000 ms.
            delay(60_000)
            while (true) {
                // isVisible is false while the fragment is hidden or its view is not attached, so
                // those ticks only wait for the next one.
                if (isVisible) {
                    (requireActivity() as MainActivity).viewModelForecasts.update(false)
                }
                delay(60_000)
            }
        }
    }

    /**
     * Runs after the base class handling; unlike the periodic refresh, which passes false, a
     * reconnect passes true to update.
     */
    override fun onReconnect() {
        super.onReconnect()
        (requireActivity() as MainActivity).viewModelForecasts.update(true)
    }

    private fun setupViewPager() {
        // childFragmentManager makes the page fragments children of this fragment, so they are
        // managed together with it.
        viewPagerAdapter = PagerAdapterForecastType(childFragmentManager)

        binding?.pager?.adapter = viewPagerAdapter

        // Only onPageSelected does work; the other two callbacks are required by the interface and
        // are left empty.
        binding?.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Maps the pager index to a type string with toForecastType and restyles the buttons;
            // the ViewModel's forecastType is not changed here.
            override fun onPageSelected(position: Int) {
                forecastTypeSelected(position.toForecastType())
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    /**
     * Each branch sets one button's icon and background to the active form and the other four
     * buttons to their plain form, ten calls in all. For example, the branch for the fifth string
     * makes tennis active and resets hot, hockey, basketball and football. A string that matches
     * no branch leaves the buttons as they are, since the when has no else.
     */
    private fun forecastTypeSelected(forecastType: String) {
        // Returns when the view binding is gone, so the !! reads below do not hit a null binding
        // on this call.
        if (binding == null) return
        when (forecastType) {
            "\u0422\u043e\u043f" -> {
                binding!!.icHot.setImageResource(R.drawable.ic_hot_active)
                binding!!.bHot.setBackgroundResource(R.drawable.background_games_type_active)
                binding!!.icFootball.setImageResource(R.drawable.ic_football_normal)
                binding!!.bFootball.setBackgroundResource(R.drawable.background_games_type)
                binding!!.icHockey.setImageResource(R.drawable.ic_hockey_normal)
                binding!!.bHockey.setBackgroundResource(R.drawable.background_games_type)
                binding!!.icBasketball.setImageResource(R.drawable.ic_basketball_normal)
                binding!!.bBasketball.setBackgroundResource(R.drawable.background_games_type)
                binding!!.icTennis.setImageResource(R.drawable.ic_tennis)
                binding!!.bTennis.setBackgroundResource(R.drawable.background_games_type)
            }

            "\u0424\u0443\u0442\u0431\u043e\u043b" -> {
                binding!!.icFootball.setImageResource(R.drawable.ic_football_active)
                binding!!.bFootball.setBackgroundResource(R.drawable.background_games_type_active)
                binding!!.icHot.setImageResource(R.drawable.ic_hot)
                binding!!.bHot.setBackgroundResource(R.drawable.background_games_type)
                binding!!.icHockey.setImageResource(R.drawable.ic_hockey_normal)
                binding!!.bHockey.setBackgroundResource(R.drawable.background_games_type)
                binding!!.icBasketball.setImageResource(R.drawable.ic_basketball_normal)
                binding!!.bBasketball.setBackgroundResource(R.drawable.background_games_type)
                binding!!.icTennis.setImageResource(R.drawable.ic_tennis)
                binding!!.bTennis.setBackgroundResource(R.drawable.background_games_type)
            }
            "\u0425\u043e\u043a\u043a\u0435\u0439" -> {
                binding!!.icHockey.setImageResource(R.drawable.ic_hockey_active)
                binding!!.bHockey.setBackgroundResource(R.drawable.background_games_type_active)
                binding!!.icHot.setImageResource(R.drawable.ic_hot)
                binding!!.bHot.setBackgroundResource(R.drawable.background_games_type)
                binding!!.icFootball.setImageResource(R.drawable.ic_football_normal)
                binding!!.bFootball.setBackgroundResource(R.drawable.background_games_type)
                binding!!.icBasketball.setImageResource(R.drawable.ic_basketball_normal)
                binding!!.bBasketball.setBackgroundResource(R.drawable.background_games_type)
                binding!!.icTennis.setImageResource(R.drawable.ic_tennis)
                binding!!.bTennis.setBackgroundResource(R.drawable.background_games_type)
            }
            "\u0411\u0430\u0441\u043a\u0435\u0442\u0431\u043e\u043b" -> {
                binding!!.icBasketball.setImageResource(R.drawable.ic_basketball_active)
                binding!!.bBasketball.setBackgroundResource(R.drawable.background_games_type_active)
                binding!!.icHot.setImageResource(R.drawable.ic_hot)
                binding!!.bHot.setBackgroundResource(R.drawable.background_games_type)
                binding!!.icHockey.setImageResource(R.drawable.ic_hockey_normal)
                binding!!.bHockey.setBackgroundResource(R.drawable.background_games_type)
                binding!!.icFootball.setImageResource(R.drawable.ic_football_normal)
                binding!!.bFootball.setBackgroundResource(R.drawable.background_games_type)
                binding!!.icTennis.setImageResource(R.drawable.ic_tennis)
                binding!!.bTennis.setBackgroundResource(R.drawable.background_games_type)
            }
            "\u0422\u0435\u043d\u043d\u0438\u0441" -> {
                binding!!.icTennis.setImageResource(R.drawable.ic_tennis_active)
                binding!!.bTennis.setBackgroundResource(R.drawable.background_games_type_active)
                binding!!.icHot.setImageResource(R.drawable.ic_hot)
                binding!!.bHot.setBackgroundResource(R.drawable.background_games_type)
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
        (requireActivity() as MainActivity).viewModelForecasts.forecastType.observe(viewLifecycleOwner) {
            // The observed value must be non-null, because !! throws otherwise; the buttons are
            // styled before the pager moves.
            forecastTypeSelected(it!!)
            // setCurrentItem fires onPageSelected when the page changes, which calls
            // forecastTypeSelected again with the same type. That second call only repeats the
            // same styling.
            binding?.pager?.setCurrentItem(it.toForecastPosition(), true)
        }

        (requireActivity() as MainActivity).viewModelForecasts.showOffer.observe(viewLifecycleOwner) {
            // Each value emitted by showOffer is handed to the safeStart extension on the
            // activity.
            requireActivity().safeStart(it)
        }
    }
}
