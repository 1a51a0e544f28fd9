/*
 * Gson maps keys such as var_smart_tv to fields; version is non-null here, unlike
 * VersionLegacyResponse.code.
 */
package com.obsara.tv.data.model

import com.google.gson.annotations.SerializedName

data class VersionResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("version") val version: Double,
    @SerializedName("size") val size: Double,
    @SerializedName("link") val link: String,
    @SerializedName("link2") val link2: String,
    @SerializedName("var_smart_tv") val smartTv: Boolean,
    @SerializedName("test") val test: Boolean
)
