package com.obsara.tv.data.data_source

import com.obsara.tv.data.model.MatchSquads
import com.obsara.tv.data.model.PlayerList
import com.obsara.tv.data.model.Players

/**
 * Flattens a squad into the rows GameSquadsAdapter shows: a String title per present section,
 * then Players rows pairing home and away players by position.
 */
class MatchSquadsSource {

    /**
     * A null squad gives an empty list.
     */
    fun parseMatchSquads(squad: MatchSquads?): List<Any> {
        if (squad == null) return emptyList()
        val sections = listOf(
            "Стартовый состав" to squad.startPlayers,
            "1 Звено" to squad.chain1,
            "2 Звено" to squad.chain2,
            "3 Звено" to squad.chain3,
            "4 Звено" to squad.chain4,
            "Запасные игроки" to squad.subPlayers,
            "Отсутствующие игроки" to squad.awayPlayers,
            "Тренеры" to squad.coachInfo,
        )
        val result = mutableListOf<Any>()
        // A null section gets neither title nor rows. An empty section still gets its title with
        // no rows under it.
        sections.forEach { (title, list) ->
            if (list != null) {
                result.add(title)
                result.addAll(pair(list))
            }
        }
        return result
    }

    /**
     * The shorter side is padded with nulls: 3 home and 2 away give 3 rows, the last with a null
     * away player.
     */
    private fun pair(list: PlayerList): List<Players> =
        (0 until maxOf(list.home.size, list.away.size)).map {
            Players(list.home.getOrNull(it), list.away.getOrNull(it))
        }
}
