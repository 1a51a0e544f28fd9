/*
 * Exposes a fixed version string, returned unchanged on every read.
 */
package com.obsara.tv.util

object AppUtil {

    val appVersion: String
        get() = "1.0.12 (12)"
}
