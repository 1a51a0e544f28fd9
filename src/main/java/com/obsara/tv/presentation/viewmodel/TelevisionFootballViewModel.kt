/*
 * Exposes the matches for one fixed sport name as paged data cached in viewModelScope, and passes
 * on the socket manager's current message. Each source the pager creates is kept, so
 * refreshMatches can invalidate it and the pager then calls the factory again for a fresh one.
 * startBroker and stopBroker hand off to the socket manager and only log the outcome.
 */
package com.obsara.tv.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.obsara.tv.data.model.Match
import com.obsara.tv.data.websockets.model.BaseResponseMessage
import com.obsara.tv.domain.repository.MatchRepository
import com.obsara.tv.service.VarSocketManager
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

class TelevisionFootballViewModel(
    private val matchRepository: MatchRepository,
    private val varSocketManager: VarSocketManager,
) : ViewModel() {

    /**
     * The source most recently built by the pager's factory; it stays null until the pager first
     * asks for one.
     */
    private var pagingSource: PagingSource<Int, Match>? = null

    val pager: Pager<Int, Match> = Pager(
        config = PagingConfig(
            pageSize = 100,
            enablePlaceholders = false,
            initialLoadSize = 100
        ),
        pagingSourceFactory = {
            getPagingSource().also { pagingSource = it }
        }
    )

    val matches: Flow<PagingData<Match>> = pager.flow.cachedIn(viewModelScope)

    val currentMessage: LiveData<BaseResponseMessage> = varSocketManager.currentMessage

    private fun getPagingSource(): PagingSource<Int, Match> {
        return matchRepository.loadMatches("Футбол", false)
    }

    fun startBroker() = varSocketManager.startBroker(
        { Timber.d("Broker is started!") },
        { error -> Timber.i("Broker not started. Error: $error") }
    )

    fun stopBroker() = varSocketManager.stopBroker()

    fun refreshMatches() {
        // Invalidates the source the pager is using, so the pager loads again from a new one.
        pagingSource?.invalidate()
    }

}
