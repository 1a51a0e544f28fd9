package com.obsara.tv.ui.game_list.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.obsara.tv.data.model.ViewModelType
import com.obsara.tv.ui.game_list.fragment.FragmentGameList

class PagerAdapterGameType(
    fm: FragmentManager,
    private val viewModelType: ViewModelType,
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * All five fragments are built once and kept for the adapter's lifetime; instantiateItem swaps
     * in the ones the pager restored from saved state, so isFirstGameVisible and getItem give the
     * instances that are actually shown.
     */
    private var itemFootball = FragmentGameList.newInstance("Футбол", viewModelType = viewModelType)
    private var itemHockey = FragmentGameList.newInstance("Хоккей", viewModelType = viewModelType)
    private var itemBasketball = FragmentGameList.newInstance("Баскетбол", viewModelType = viewModelType)
    private var itemFight = FragmentGameList.newInstance("Единоборства", viewModelType = viewModelType)
    private var itemOther = FragmentGameList.newInstance("Другие", viewModelType = viewModelType)

    /**
     * True when the page at this position is scrolled to its top or has no items; positions 4 and
     * above fall through to itemOther.
     */
    fun isFirstGameVisible(position: Int): Boolean {
        return when (position) {
            /*FOOTBALL*/ 0 -> itemFootball.firstVisibleItem() == 0
            /*HOCKEY*/ 1 -> itemHockey.firstVisibleItem() == 0
            /*BASKETBALL*/ 2 -> itemBasketball.firstVisibleItem() == 0
            /*FIGHT*/ 3 -> itemFight.firstVisibleItem() == 0
            else -> itemOther.firstVisibleItem() == 0
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position) as FragmentGameList
        when (position) {
            /*FOOTBALL*/ 0 -> itemFootball = item
            /*HOCKEY*/ 1 -> itemHockey = item
            /*BASKETBALL*/ 2 -> itemBasketball = item
            /*FIGHT*/ 3 -> itemFight = item
            /*OTHER*/ else -> itemOther = item
        }
        return item
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            /*FOOTBALL*/ 0 -> itemFootball
            /*HOCKEY*/ 1 -> itemHockey
            /*BASKETBALL*/ 2 -> itemBasketball
            /*FIGHT*/ 3 -> itemFight
            /*OTHER*/ else -> itemOther
        }
    }

    /**
     * Must stay equal to the number of cases in getItem; positions 0 to 4 map to the five sport
     * pages.
     */
    override fun getCount(): Int {
        return 5
    }

}
