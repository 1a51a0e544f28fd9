/*
 * Maps the short JSON keys cf, dt, market, title and bet onto readable Kotlin property names; dt
 * stays a raw string, not a parsed date.
 */
package com.obsara.tv.data.model

import com.google.gson.annotations.SerializedName

data class ForecastEvent(
    @SerializedName("cf")
    val coefficient: Double,

    @SerializedName("dt")
    val date: String,

    @SerializedName("market")
    val betType: String,

    @SerializedName("title")
    val gameTitle: String,

    @SerializedName("bet")
    val bet: String
)
