/*
 * Cold Flow mapping Preferences snapshots to one key's nullable string; nothing is read until
 * collect, and each collect wraps the caller's collector in a new PreferenceValueCollector.
 */
package com.obsara.tv.prefs.ext

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceValueFlow(
  private val upstream: Flow<Preferences>,
  private val dataKey: Preferences.Key<String>
) : Flow<String?> {

  override suspend fun collect(collector: FlowCollector<String?>) {
    upstream.collect(PreferenceValueCollector<Any>(collector, dataKey))
  }
}
