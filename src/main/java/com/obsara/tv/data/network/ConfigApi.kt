/*
 * Retrofit endpoint fetching a ConfigResponse from raw.php, with the id as query i.
 */
package com.obsara.tv.data.network

import com.obsara.tv.data.model.ConfigResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigApi {
    @GET("/raw.php")
    suspend fun loadConfig(@Query("i") id: String): ConfigResponse
}
