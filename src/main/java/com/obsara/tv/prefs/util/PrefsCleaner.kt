/*
 * Contract for wiping stored preferences in one call.
 */
package com.obsara.tv.prefs.util

interface PrefsCleaner {
    fun clear()
}
