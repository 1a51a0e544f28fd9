/*
 * Supplies a view pager with five forecast-list fragments, one per category, in the fixed order
 * top, football, hockey, basketball, tennis. Each fragment is built once along with the adapter,
 * and the same instance is returned whenever its position is requested.
 */
package com.obsara.tv.ui.forecasts

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class PagerAdapterForecastType(fm: FragmentManager)
    : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val itemHot = FragmentForecastList.newInstance("Топ")
    private val itemFootball = FragmentForecastList.newInstance("Футбол")
    private val itemHockey = FragmentForecastList.newInstance("Хоккей")
    private val itemBasketball = FragmentForecastList.newInstance("Баскетбол")
    private val itemTennis = FragmentForecastList.newInstance("Теннис")

    /**
     * Positions 0–3 map directly, and any other value falls through to tennis. For example,
     * position 4 and position 7 both give itemTennis.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> itemHot
        1 -> itemFootball
        2 -> itemHockey
        3 -> itemBasketball
        else -> itemTennis
    }

    override fun getCount() = 5
}
