/*
 * Emits, for each Preferences snapshot, the string stored under one key; an absent key is
 * forwarded as null, not skipped.
 */
package com.obsara.tv.prefs.ext

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceValueCollector<T>(
  private val collector: FlowCollector<String?>,
  private val dataKey: Preferences.Key<String>
) : FlowCollector<Preferences> {

  override suspend fun emit(value: Preferences) {
    collector.emit(value[dataKey])
  }
}
