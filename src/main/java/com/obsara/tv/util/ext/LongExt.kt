/*
 * Formats a millisecond duration as a clock string, omitting the hour field when it is zero.
 */
package com.obsara.tv.util.ext

fun Long.toHMS() : String {
    val s = (this / 1000).toInt() % 60
    val m = (this / 1000).toInt() / 60 % 60
    // Hours wrap at 24, e.g. 90,061,000 ms gives h = 1, so "01:01:01".
    val h = (this / 1000).toInt() / 60 / 60 % 24

    if(h != 0) {
        val strH = String.format("%02d", h)
        val strM = String.format("%02d", m)
        val strS = String.format("%02d", s)

        return "$strH:$strM:$strS"
    }

    // Under one hour, 61,000 ms gives "01:01".
    val strM = String.format("%02d", m)
    val strS = String.format("%02d", s)
    return "$strM:$strS"
}
