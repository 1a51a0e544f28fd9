/*
 * Pairs a name with an Int number; PlayerList groups these.
 */
package com.obsara.tv.data.model

data class Player(
    val name: String,
    val number: Int
)
