/*
 * Backs a read-only property with a Flow of enum values read from one string preference, building
 * a new cold chain over the DataStore data on each property read.
 */
package com.obsara.tv.prefs.ext

import androidx.datastore.preferences.core.Preferences
import com.obsara.tv.prefs.base.DataStorePrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class EnumFlowDelegate<T : Enum<T>, V>(
  private val prefs: DataStorePrefs,
  private val key: String,
  private val defValueProducer: () -> T,
  private val fallback: (String) -> T,
  private val enumClass: Class<T>
) : ReadOnlyProperty<Any, Flow<T>> {

  override fun getValue(thisRef: Any, property: KProperty<*>): Flow<T> {
    val dataKey: Preferences.Key<String> = prefs.stringKey(key)
    val data: Flow<Preferences> = prefs.dataStore.data
    // Any edit to another key re-emits the whole Preferences snapshot, so repeated equal strings
    // are dropped before enum conversion.
    val flow: Flow<String?> = PreferenceValueFlow(data, dataKey).distinctUntilChanged()
    return EnumValueFlow(flow, defValueProducer, fallback, enumClass)
  }
}
