/*
 * Implements AppRepository on top of ObsaraApi, a squad parser and MainPrefs. Network calls switch
 * to Dispatchers.IO and turn any exception into null, so callers must read null as failure, not as
 * an empty result. The session id lives in MainPrefs and is generated only once.
 */
package com.obsara.tv.data.repository

import com.obsara.tv.BuildConfig
import com.obsara.tv.data.data_source.MatchSquadsSource
import com.obsara.tv.data.data_source.MatchesPagingSource
import com.obsara.tv.data.model.Forecast
import com.obsara.tv.data.model.Match
import com.obsara.tv.data.model.OfferGameResponse
import com.obsara.tv.data.model.VersionResponse
import com.obsara.tv.data.network.ObsaraApi
import com.obsara.tv.domain.repository.AppRepository
import com.obsara.tv.prefs.main.MainPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.UUID

class AppRepositoryImpl(
    private val obsaraApi: ObsaraApi,
    private val matchSquadsSource: MatchSquadsSource,
    private val mainPrefs: MainPrefs,
) : AppRepository {

    override fun initSession() {
        // A blank stored value counts as missing, so repeated calls keep the first UUID instead of
        // replacing it.
        if (mainPrefs.sessionId.isBlank()) {
            mainPrefs.sessionId = UUID.randomUUID().toString()
        }
    }

    override fun loadMatchSquads(match: Match): List<Any> {
        return matchSquadsSource.parseMatchSquads(match.squad)
    }

    /**
     * Builds a new source on every call, since a PagingSource can't be reused after it is
     * invalidated.
     */
    override fun loadMatchesPagingSource(sport: String, isCompleted: Boolean): MatchesPagingSource {
        return MatchesPagingSource(obsaraApi, sport, isCompleted)
    }

    override suspend fun offerGame(): OfferGameResponse? {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                val response = obsaraApi.offerGame()
                // All three texts must be non-blank; if any is blank, the offer counts as absent
                // and the result is null, the same as on a network error.
                if (response.textAction.isNotBlank() &&
                    response.textDescription.isNotBlank() &&
                    response.textHeader.isNotBlank()
                ) response
                else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    override suspend fun loadGame(id: Long): Match? {
        return withContext(Dispatchers.IO) {
            try {
                return@withContext obsaraApi.gameById(id)
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext null
            }
        }
    }

    override suspend fun loadForecasts(type: String): List<Forecast>? {
        return withContext(Dispatchers.IO) {
            try {
                return@withContext obsaraApi.allForecasts(type)
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext null
            }
        }
    }

    override suspend fun getLastVersion(): VersionResponse? {
        return withContext(Dispatchers.IO) {
            try {
                return@withContext obsaraApi.lastVersion()
            } catch (e: Exception) {
                // This method logs through Timber, while its siblings print the stack trace.
                Timber.e(e)
                return@withContext null
            }
        }
    }

    /**
     * Version code compiled into this build.
     */
    override fun clientVersion(): Int {
        return BuildConfig.VERSION_CODE
    }

}
