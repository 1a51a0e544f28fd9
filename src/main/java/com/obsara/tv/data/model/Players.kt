/*
 * Holds at most one Player for each side; either may be null.
 */
package com.obsara.tv.data.model

data class Players(
    val home: Player?,
    val away: Player?
)
