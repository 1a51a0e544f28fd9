/*
 * Provides paged matches for one fixed category from the match repository, plus the live message
 * stream of the shared socket manager. The Pager factory saves every paging source it builds.
 * Invalidating the saved source through refreshMatches then makes the Pager build a new one and
 * reload. Broker start and stop are forwarded to the socket manager, which reports the result
 * through two log callbacks.
 */
package com.obsara.tv.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn

import com.obsara.tv.data.model.Match
import com.obsara.tv.data.websockets.model.BaseResponseMessage
import com.obsara.tv.domain.repository.MatchRepository
import com.obsara.tv.service.VarSocketManager

import timber.log.Timber

class TelevisionOtherViewModel(
    private val matchRepository: MatchRepository,
    private val varSocketManager: VarSocketManager
) : ViewModel() {
    private var pagingSource: PagingSource<Int, Match>? = null
    /**
     * Loads 100 items at first and then 100 per page with no placeholders. Each new source is
     * stored for later invalidation.
     */
    val pager = Pager(PagingConfig(pageSize = 100, enablePlaceholders = false, initialLoadSize = 100)) { getPagingSource().also { pagingSource = it } }
    /**
     * Pages stay cached in viewModelScope and are shared by every collector.
     */
    val matches = pager.flow.cachedIn(viewModelScope)
    private fun getPagingSource() = matchRepository.loadMatches("Другие", false)
    val currentMessage: LiveData<BaseResponseMessage> = varSocketManager.currentMessage

    fun startBroker(){
        varSocketManager.startBroker(
            {
                Timber.d("Broker is started!")
            },{
                Timber.i("Broker not started. Error: $it")
            }
        )
    }

    fun stopBroker(){
        varSocketManager.stopBroker()
    }

    fun refreshMatches() {
        // Does nothing while no source has been created yet.
        pagingSource?.invalidate()
    }
}
