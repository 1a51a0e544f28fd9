/*
 * Holds the state of a match detail screen. loadGame fetches a match from AppRepository on
 * viewModelScope, and parseGame copies its fields into separate LiveData objects that the screen
 * observes. Each field is written only when its value differs, and a changed squad also rebuilds
 * gameSquadList through the repository. reload repeats loadGame for the stored gameId behind a
 * one-second throttle. goBack plays a click animation before firing a one-shot event, and
 * screenState switches between the stats and teams views, starting at STATS.
 */
package com.obsara.tv.ui.game_info

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsara.tv.data.model.InfoScreenState
import com.obsara.tv.data.model.Match
import com.obsara.tv.data.model.MatchSquads
import com.obsara.tv.data.model.MatchStats
import com.obsara.tv.domain.repository.AppRepository
import com.obsara.tv.util.SingleLiveEvent
import com.obsara.tv.util.ext.clickAnimation
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ViewModelGameInfo(
    private val appRepository: AppRepository
) : ViewModel() {

    /**
     * True only while a loadGame call with showLoading is running.
     */
    val loading = MutableLiveData<Boolean>()
    val goBack = SingleLiveEvent<Unit>()

    private val isError: MutableLiveData<Boolean> = MutableLiveData(false)
    val gameStream: MutableLiveData<String> = MutableLiveData("")
    val matchStats: MutableLiveData<List<MatchStats>> = MutableLiveData()
    val gameSport: MutableLiveData<String> = MutableLiveData()
    val gameStatus: MutableLiveData<String> = MutableLiveData()
    val gameLiveStatus: MutableLiveData<String> = MutableLiveData()
    val gameStartTime: MutableLiveData<String> = MutableLiveData()
    val gameTime: MutableLiveData<String> = MutableLiveData()
    val gameLeague: MutableLiveData<String> = MutableLiveData()
    val team1Icon: MutableLiveData<String> = MutableLiveData()
    val team2Icon: MutableLiveData<String> = MutableLiveData()
    val team1Title: MutableLiveData<String> = MutableLiveData()
    val team2Title: MutableLiveData<String> = MutableLiveData()
    val team1Score: MutableLiveData<String> = MutableLiveData()
    val team2Score: MutableLiveData<String> = MutableLiveData()
    val matchSquads: MutableLiveData<MatchSquads> = MutableLiveData()

    val gameSquadList: MutableLiveData<List<Any>> = MutableLiveData()
    val screenState: MutableLiveData<InfoScreenState> = MutableLiveData(InfoScreenState.STATS)

    private var gameId: Long? = null
    private var lastUpdateTime: Long = 0

    /**
     * Exposes the private isError holder, which loadGame sets to true whenever the repository
     * returns no match.
     */
    fun isError(): MutableLiveData<Boolean> = isError

    /**
     * The 200 ms delay lets the click animation play before observers of goBack react.
     */
    fun goBack(view: View): Job = viewModelScope.launch {
        if (view != null) {
            view.clickAnimation()
            delay(200)
        }
        goBack.value = Unit
    }

    fun loadGame(id: Long, showLoading: Boolean = true, reloadStream: Boolean = true): Job =
        viewModelScope.launch {
            // Set before the load, even when it fails, so a reload during or after it retries the
            // same id.
            gameId = id
            if (showLoading) loading.value = true
            // Suspends until the repository answers; a null result leaves every field unchanged
            // and marks the screen as errored.
            val matchInfo = appRepository.loadGame(id)
            matchInfo?.let {
                parseGame(it, reloadStream)
            }
            // Keeps the loading indicator up for 200 ms after the fetch, so a fast response still
            // shows it briefly.
            if (showLoading) delay(200)
            isError.value = matchInfo == null
            if (showLoading) loading.value = false
        }

    private fun parseGame(match: Match, updateVideo: Boolean) {
        // updateVideo forces the stream to be reassigned even when it is unchanged, so gameStream
        // observers fire again. Every other field below is written only when it differs, which
        // keeps observers quiet on reloads that return identical data.
        if (gameStream.value == null || gameStream.value != match.stream || updateVideo) {
            gameStream.value = match.stream
        }
        if (gameStartTime.value == null || gameStartTime.value != match.startTime) {
            gameStartTime.value = match.startTime
        }
        if (gameLiveStatus.value == null || gameLiveStatus.value != match.liveStatus) {
            gameLiveStatus.value = match.liveStatus
        }
        if (gameSport.value == null || gameSport.value != match.sport) {
            gameSport.value = match.sport
        }
        if (gameStatus.value == null || gameStatus.value != match.status) {
            gameStatus.value = match.status
        }
        if (gameTime.value == null || gameTime.value != match.gameTime) {
            gameTime.value = match.gameTime
        }
        if (gameLeague.value == null || gameLeague.value != match.league) {
            gameLeague.value = match.league
        }
        if (team1Icon.value == null || team1Icon.value != match.team1Icon) {
            team1Icon.value = match.team1Icon
        }

        if (team2Icon.value == null || team2Icon.value != match.team2Icon) {
            team2Icon.value = match.team2Icon
        }
        if (team1Title.value == null || team1Title.value != match.team1Title) {
            team1Title.value = match.team1Title
        }
        if (team2Title.value == null || team2Title.value != match.team2Title) {
            team2Title.value = match.team2Title
        }
        if (team1Score.value == null || team1Score.value != match.team1Score) {
            team1Score.value = match.team1Score?.toString()
        }
        if (team2Score.value == null || team2Score.value != match.team2Score) {
            team2Score.value = match.team2Score?.toString()
        }
        if (matchStats.value == null || matchStats.value != match.stats) {
            matchStats.value = match.stats
        }
        // A new squad also rebuilds gameSquadList through loadMatchSquads; an unchanged squad
        // keeps the previous list.
        if (matchSquads.value == null || matchSquads.value != match.squad) {
            matchSquads.value = match.squad
            gameSquadList.value = appRepository.loadMatchSquads(match)
        }
    }


    fun reload(view: View): Job = viewModelScope.launch {
        // Ignore reloads within a second of the previous one
        if (System.currentTimeMillis() - lastUpdateTime > 1000) {
            view.clickAnimation()
            delay(200)
            // gameId is set when the fragment's first loadGame starts, before reload can be tapped.
            loadGame(gameId!!, true, true)
            // This is stored after the animation delay, so the one-second window starts there. The
            // first tap always passes because lastUpdateTime starts at 0. If that tap happens at
            // time T, about T+200 is stored; a tap at T+900 then gives 700 and is ignored, while
            // one at T+1300 gives 1100 and reloads. loadGame returns its Job at once, so the
            // window does not wait for the fetch to finish.
            lastUpdateTime = System.currentTimeMillis()
        }
    }

    /**
     * Switches the screen to its stats section, which is also the starting state of screenState.
     */
    fun showStats() {
        screenState.value = InfoScreenState.STATS
    }

    /**
     * Switches the screen to its teams section, whose list comes from gameSquadList.
     */
    fun showTeam() {
        screenState.value = InfoScreenState.TEAMS
    }

}
