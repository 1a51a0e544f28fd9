/*
 * Cold Flow: each collect subscribes to the upstream string stream through a new
 * EnumValueCollector given the default producer, fallback and enum class.
 */
package com.obsara.tv.prefs.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EnumValueFlow<T : Enum<T>>(
  private val upstream: Flow<String?>,
  private val defValueProducer: () -> T,
  private val fallback: (String) -> T,
  private val enumClass: Class<T>
) : Flow<T> {

  override suspend fun collect(collector: FlowCollector<T>) {
    upstream.collect(EnumValueCollector(collector, defValueProducer, fallback, enumClass))
  }
}
