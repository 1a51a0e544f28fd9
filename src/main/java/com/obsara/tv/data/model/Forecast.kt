/*
 * Groups forecast events with a nullable total_cf string and an integer bet_count, both read from
 * snake_case JSON keys.
 */
package com.obsara.tv.data.model

import com.google.gson.annotations.SerializedName

data class Forecast(
    val events: List<ForecastEvent>,
    @SerializedName("total_cf")
    val totalCf: String?,
    @SerializedName("bet_count")
    val betCount: Int
)
