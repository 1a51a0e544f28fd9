/*
 * Enumerates exactly two states, STATS and TEAMS, with no extra data attached.
 */
package com.obsara.tv.data.model

enum class InfoScreenState {
    STATS,
    TEAMS
}
