/*
 * Converts raw stored names into enum constants for the wrapped collector, accepting the nullable
 * strings that a flow like EnumPrefFlow emits.
 */
package com.obsara.tv.prefs.ext

import kotlinx.coroutines.flow.FlowCollector

internal class EnumValueCollector<T : Enum<T>>(
    private val collector: FlowCollector<T>,
    private val defValueProducer: () -> T,
    private val fallback: (String) -> T,
    private val enumClass: Class<T>,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // a missing or empty stored name maps to the default value
        val e = if (value.isNullOrEmpty()) {
            defValueProducer()
        } else {
            // An unknown name, such as "BLUE" with no such constant, goes to fallback.
            enumClass.enumConstants!!.firstOrNull { it.name == value }
                ?: fallback(value)
        }
        collector.emit(e)
    }
}
