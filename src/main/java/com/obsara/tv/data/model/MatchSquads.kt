/*
 * Gson fills these nullable fields from a JSON object keyed by the Russian section titles, and
 * each section holds a PlayerList with home and away players. A key absent from the JSON leaves
 * its field null, so callers must null-check every section.
 */
package com.obsara.tv.data.model

import com.google.gson.annotations.SerializedName

data class MatchSquads(
    @SerializedName("Тренеры")      val coachInfo: PlayerList?,
    @SerializedName("Отсутствующие игроки") val awayPlayers: PlayerList?,
    @SerializedName("Запасные игроки")      val subPlayers: PlayerList?,
    @SerializedName("Стартовый состав")     val startPlayers: PlayerList?,
    @SerializedName("1 Звено")      val chain1: PlayerList?,
    @SerializedName("2 Звено")      val chain2: PlayerList?,
    @SerializedName("3 Звено")      val chain3: PlayerList?,
    @SerializedName("4 Звено")      val chain4: PlayerList?
)
