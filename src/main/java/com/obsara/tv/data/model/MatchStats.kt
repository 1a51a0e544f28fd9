package com.obsara.tv.data.model

/**
 * Pairs an id and key with a list of string values.
 */
data class MatchStats(
    val id: Int,
    val key: String,
    val values: List<String>
)
