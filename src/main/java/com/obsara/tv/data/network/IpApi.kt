/*
 * Retrofit endpoint that GETs /json/ and parses the body into IpResponse.
 */
package com.obsara.tv.data.network

import com.obsara.tv.data.model.IpResponse
import retrofit2.http.GET

interface IpApi {
    @GET("/json/")
    suspend fun loadData(): IpResponse
}
