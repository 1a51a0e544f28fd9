/*
 * Provides paged match lists for five sport categories and tracks which category is selected, so
 * the main and reviews screens can share the same logic and differ only in the isCompleted flag
 * sent to the repository. All five lists are built through loadGames when the object is
 * constructed, whether or not their tab is ever shown. gamesType only records which list the UI
 * should display. Choosing a match passes it on through showMatch.
 */
package com.obsara.tv.ui.game_list.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData

import com.obsara.tv.data.model.Match
import com.obsara.tv.domain.repository.AppRepository
import com.obsara.tv.util.SingleLiveEvent

abstract class ViewModelGames(
    private val appRepository: AppRepository,
    private val isCompleted: Boolean,
) : ViewModel() {

    /**
     * Starts on the same sport key as gamesFootball, and the show setters below write the same
     * literals, so these keys must match the strings passed to loadGames exactly.
     */
    val gamesType = MutableLiveData("\u0424\u0443\u0442\u0431\u043e\u043b")

    val gamesFootball = loadGames("\u0424\u0443\u0442\u0431\u043e\u043b")

    val gamesHockey = loadGames("\u0425\u043e\u043a\u043a\u0435\u0439")

    val gamesBasketball = loadGames("\u0411\u0430\u0441\u043a\u0435\u0442\u0431\u043e\u043b")

    val gamesFight = loadGames("\u0415\u0434\u0438\u043d\u043e\u0431\u043e\u0440\u0441\u0442\u0432\u0430")

    val gamesOther = loadGames("\u0414\u0440\u0443\u0433\u0438\u0435")

    /**
     * Each Pager asks the factory for a new repository paging source whenever it invalidates.
     * cachedIn(viewModelScope) keeps the loaded pages across configuration changes and repeat
     * observers until the ViewModel is cleared.
     */
    private fun loadGames(sport: String): LiveData<PagingData<Match>> {
        return Pager(
            config = PagingConfig(
                pageSize = 100,
                enablePlaceholders = false,
            ),
            pagingSourceFactory = {
                appRepository.loadMatchesPagingSource(sport, isCompleted)
            }
        ).liveData.cachedIn(viewModelScope)
    }

    /**
     * Carries the match chosen through showGame to the UI as an event.
     */
    val showMatch = SingleLiveEvent<Match>()

    fun showGame(match: Match) {
        showMatch.value = match
    }

    fun showFootballGames() {
        gamesType.value = "\u0424\u0443\u0442\u0431\u043e\u043b"
    }

    fun showHockeyGames() {
        gamesType.value = "\u0425\u043e\u043a\u043a\u0435\u0439"
    }

    fun showBasketballGames() {
        gamesType.value = "\u0411\u0430\u0441\u043a\u0435\u0442\u0431\u043e\u043b"
    }

    fun showFightGames() {
        gamesType.value = "\u0415\u0434\u0438\u043d\u043e\u0431\u043e\u0440\u0441\u0442\u0432\u0430"
    }

    fun showOtherGames() {
        gamesType.value = "\u0414\u0440\u0443\u0433\u0438\u0435"
    }
}
