/*
 * Gson maps the snake_case JSON keys to camelCase fields. Only url is declared nullable. The match
 * field nests a Match object, and colorPositions carries a plain list of Int values.
 */
package com.obsara.tv.data.model

import com.google.gson.annotations.SerializedName

data class OfferGameResponse(
    @SerializedName("text_color") val textColor: String,
    @SerializedName("text_header") val textHeader: String,
    @SerializedName("text_reklam") val textDescription: String,
    @SerializedName("text_button") val textAction: String,
    @SerializedName("ref_link") val url: String?,
    @SerializedName("color_textsplit_positions") val colorPositions: List<Int>,
    @SerializedName("match") val match: Match
)
