package com.obsara.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * The Deprecated annotation makes callers get compiler warnings; version reads as nullable Double.
 */
@Deprecated(message = "use VersionResponse instead")
data class VersionLegacyResponse(
    @SerializedName("version") val code: Double?,
    @SerializedName("link") val url: String
)
