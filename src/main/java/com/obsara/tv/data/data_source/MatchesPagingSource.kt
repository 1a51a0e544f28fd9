/*
 * Feeds Paging with matches of one sport, finished or not, asking ObsaraApi for loadSize matches
 * after skip. Each page's next key is skip plus the matches received, so skip 40 with 20 returned
 * gives 60. Any exception becomes an error result.
 */
package com.obsara.tv.data.data_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.obsara.tv.data.model.Match
import com.obsara.tv.data.network.ObsaraApi

/**
 * Pages ObsaraApi.allGames; the key is skip, the count of matches already loaded.
 */
class MatchesPagingSource(
    private val obsaraApi: ObsaraApi,
    private val sport: String,
    private val isCompleted: Boolean,
) : PagingSource<Int, Match>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Match> {
        val skip = params.key ?: 0
        return try {
            val matches = obsaraApi.allGames(sport, skip, params.loadSize, isCompleted)
            // An empty page ends the list.
            LoadResult.Page(
                data = matches,
                prevKey = null,
                nextKey = if (matches.isEmpty()) null else skip + matches.size
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * With no refresh key, a refresh loads from skip 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Match>): Int? = null
}
