/*
 * Clears preferences by delegating to clearAll on the given DataStorePrefs.
 */
package com.obsara.tv.prefs.util

import com.obsara.tv.prefs.base.DataStorePrefs

class PrefsCleanerImpl(
    private val defaultStore: DataStorePrefs
) : PrefsCleaner {
    override fun clear() {
        defaultStore.clearAll()
    }
}
