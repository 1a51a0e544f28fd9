/*
 * Keeps the session identifier as a string entry in the given DataStorePrefs, which handles its
 * reads and writes.
 */
package com.obsara.tv.prefs.main

import com.obsara.tv.prefs.base.DataStorePrefs
import com.obsara.tv.prefs.ext.string

class MainPrefsImpl(
    private val defaultStore: DataStorePrefs
) : MainPrefs {
    override var sessionId: String by defaultStore.string(SESSION_KEY)

    private companion object {
        const val SESSION_KEY = "sessionId"
    }
}
