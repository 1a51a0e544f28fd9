/*
 * The app's data-access contract. Version, session, squad and paging-source calls are plain
 * functions, while remote-style lookups suspend. Nullable results mean callers must handle a
 * missing version, match, forecast list or offer.
 */
package com.obsara.tv.domain.repository

import com.obsara.tv.data.data_source.MatchesPagingSource
import com.obsara.tv.data.model.Forecast
import com.obsara.tv.data.model.Match
import com.obsara.tv.data.model.OfferGameResponse
import com.obsara.tv.data.model.VersionResponse

interface AppRepository {
    fun clientVersion(): Int

    fun initSession()

    suspend fun getLastVersion(): VersionResponse?

    suspend fun loadGame(id: Long): Match?

    suspend fun loadForecasts(type: String): List<Forecast>?

    fun loadMatchesPagingSource(sport: String, isCompleted: Boolean): MatchesPagingSource

    suspend fun offerGame(): OfferGameResponse?

    fun loadMatchSquads(match: Match): List<Any>
}
