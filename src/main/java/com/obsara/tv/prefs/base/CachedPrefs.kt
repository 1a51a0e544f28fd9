/*
 * Keeps preference values in memory by DataStore key, with typed operators that cast stored values
 * back to the key's type. Every write, putAll included, passes through setUnchecked.
 */
package com.obsara.tv.prefs.base

import androidx.datastore.preferences.core.Preferences
import java.util.Collections

class CachedPrefs(
    private val preferencesMap: MutableMap<Preferences.Key<*>, Any> = mutableMapOf(),
) {
    operator fun <T> contains(key: Preferences.Key<T>): Boolean =
        preferencesMap.containsKey(key)

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: Preferences.Key<T>): T? = preferencesMap[key] as T?

    operator fun <T> set(key: Preferences.Key<T>, value: T) =
        setUnchecked(key, value)

    private fun setUnchecked(key: Preferences.Key<*>, value: Any?) {
        // A null value deletes the key instead of storing null, and a set is copied with toSet
        // first, so later edits to the caller's set don't change the cache.
        when (value) {
            null -> remove(key)
            is Set<*> -> preferencesMap[key] = Collections.unmodifiableSet(value.toSet())
            else -> preferencesMap[key] = value
        }
    }

    fun putAll(source: Map<Preferences.Key<*>, Any>) {
        for ((key, value) in source) {
            setUnchecked(key, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> remove(key: Preferences.Key<T>): T? = preferencesMap.remove(key) as T?

    fun clear() = preferencesMap.clear()
}
