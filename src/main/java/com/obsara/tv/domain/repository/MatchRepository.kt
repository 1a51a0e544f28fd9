/*
 * Supplies a Paging source of matches with Int keys, filtered by sport and whether the match is
 * completed.
 */
package com.obsara.tv.domain.repository

import androidx.paging.PagingSource
import com.obsara.tv.data.model.Match

interface MatchRepository {
    fun loadMatches(sport: String, isCompleted: Boolean): PagingSource<Int, Match>
}
