/*
 * Provides match lists for paging by building a new MatchesPagingSource over ObsaraApi for the
 * given sport and completion filter on every call to loadMatches.
 */
package com.obsara.tv.data.repository

import androidx.paging.PagingSource
import com.obsara.tv.data.data_source.MatchesPagingSource
import com.obsara.tv.data.model.Match
import com.obsara.tv.data.network.ObsaraApi
import com.obsara.tv.domain.repository.MatchRepository

class MatchRepositoryImpl(
    private val obsaraApi: ObsaraApi
): MatchRepository {

    override fun loadMatches(sport: String, isCompleted: Boolean): PagingSource<Int, Match> {
        return MatchesPagingSource(
            obsaraApi,
            sport,
            isCompleted
        )
    }

}
