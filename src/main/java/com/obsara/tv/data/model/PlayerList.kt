/*
 * Holds separate away and home Player lists; MatchSquads keeps one per section.
 */
package com.obsara.tv.data.model

data class PlayerList(
    val away: List<Player>,
    val home: List<Player>
)
