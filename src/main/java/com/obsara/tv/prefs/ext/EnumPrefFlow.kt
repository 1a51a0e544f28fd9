/*
 * Turns a stream of preference snapshots into the string stored under dataKey, with one emission
 * per snapshot and null when the key is absent.
 */
package com.obsara.tv.prefs.ext

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

internal class EnumPrefFlow<T : Enum<T>>(
    private val source: Flow<Preferences>,
    private val dataKey: Preferences.Key<String>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect { value ->
            collector.emit(value[dataKey])
        }
    }
}
