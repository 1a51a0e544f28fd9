package com.obsara.tv.prefs.ext

import com.obsara.tv.prefs.base.DataStorePrefs
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Enum property delegate backed by a string preference in [DataStorePrefs].
 *
 * A missing or empty value emits [defValue]; a stored name that matches no
 * constant of [T] is passed to [fallback].
 */
inline fun <reified T : Enum<T>> DataStorePrefs.enumFlow(
    key: String,
    defValue: T,
    noinline fallback: (String) -> T,
): ReadOnlyProperty<Any, kotlinx.coroutines.flow.Flow<T>> =
    enumFlowInternal(key, { defValue }, fallback)

/**
 * Maps the distinct stored string values of [key] to enum constants of [T],
 * using [defValueProducer] when the preference is missing or empty.
 */
inline fun <reified T : Enum<T>> DataStorePrefs.enumFlowInternal(
    key: String,
    noinline defValueProducer: () -> T,
    noinline fallback: (String) -> T,
): ReadOnlyProperty<Any, kotlinx.coroutines.flow.Flow<T>> =
    object : ReadOnlyProperty<Any, kotlinx.coroutines.flow.Flow<T>> {
        // Builds a new Flow on every property read; nothing is cached, so each access starts its
        // own collection of dataStore.data.
        override fun getValue(
            thisRef: Any,
            property: KProperty<*>,
        ): kotlinx.coroutines.flow.Flow<T> {
            // stringKey is resolved on each getValue call rather than once per delegate.
            val dataKey = stringKey(key)
            return dataStore.data
                .map { it[dataKey] }
                .distinctUntilChanged()
                .map { value ->
                    when {
                        // distinctUntilChanged runs on the raw string before this mapping, so
                        // writes to other keys cause no re-emission, and an unknown name reaches
                        // fallback only when the stored value changes.
                        value.isNullOrEmpty() -> defValueProducer()
                        else -> enumValues<T>().find { it.name == value } ?: fallback(value)
                    }
                }
        }
    }
