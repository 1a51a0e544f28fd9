/*
 * Retrofit endpoints for the match-day offer, the latest app version, forecasts by sport, paged
 * match lists and single matches by id. Each is a suspend call that throws on network or HTTP
 * errors, so the repositories catch those errors.
 */
package com.obsara.tv.data.network

import com.obsara.tv.data.model.Forecast
import com.obsara.tv.data.model.Match
import com.obsara.tv.data.model.OfferGameResponse
import com.obsara.tv.data.model.VersionResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ObsaraApi {

    @GET("api/matchday")
    suspend fun offerGame(): OfferGameResponse

    @GET("api/apk/smartversion")
    suspend fun lastVersion(): VersionResponse

    @GET("api/express")
    suspend fun allForecasts(
        @Query("sport")
        type: String
    ): List<Forecast>

    /**
     * Offset-style paging through skip and limit, filtered by sport and completion state.
     */
    @GET("api/matchlist")
    suspend fun allGames(
        @Query("sport") sport: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("is_complete") isCompleted: Boolean,
    ): List<Match>

    @GET("api/match/{id}")
    suspend fun gameById(
        @Path("id")
        id: Long
    ): Match

}
