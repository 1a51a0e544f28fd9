/*
 * A closed set of five singleton screen states, so a `when` over MainState can cover every case
 * without an else branch.
 */
package com.obsara.tv.domain.model

sealed class MainState {
    data object Main : MainState()
    data object Browse : MainState()
    data object NewVersionAvailable : MainState()
    data object Support : MainState()
    data object NoInternet : MainState()
}
