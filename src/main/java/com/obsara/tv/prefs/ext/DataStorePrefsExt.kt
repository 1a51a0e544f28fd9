/*
 * Builds property delegates that read and write typed preference keys through DataStorePrefs. Each
 * read-write delegate creates its typed key once, sends reads to getData and sends writes to
 * saveData. Each read-only delegate returns a Flow, from getDataAsFlow or, for enums, straight
 * from dataStore.data. Every type comes as a pair, where the plain-default overload wraps its
 * value in a lambda and forwards to the producer overload. Enums are kept under string keys
 * holding the constant's name, and the delegates ignore the owning object and property, so the key
 * string alone picks the stored entry.
 */
package com.obsara.tv.prefs.ext

import com.obsara.tv.prefs.base.DataStorePrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Wraps defValue in a lambda that is handed to getData; the value itself is captured once, when
 * the delegate is built.
 */
fun DataStorePrefs.boolean(
    key: String,
    defValue: Boolean = false,
    storeDefValue: Boolean = true
) = boolean(
    key = key,
    storeDefValue = storeDefValue
) {
    defValue
}

fun DataStorePrefs.boolean(
    key: String,
    storeDefValue: Boolean,
    defValueProducer: suspend () -> Boolean
) = object : ReadWriteProperty<Any, Boolean> {
    // Built once per delegate, so every get and set on this property reuses the same typed key
    // object.
    private val dataKey = booleanKey(key)
    // Forwards storeDefValue and the suspend producer to getData unchanged; thisRef and property
    // are never read, so two properties given the same key string share one stored entry.
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
        getData(dataKey, defValueProducer, storeDefValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // Writes go only through saveData with the given value; storeDefValue and the producer
        // play no part on this path.
        saveData(value, dataKey)
    }
}

fun DataStorePrefs.booleanFlow(key: String, defValue: Boolean = false) = booleanFlow(key, {
    defValue
})

/**
 * Unlike the read-write delegate, the producer here is not suspend, and the key is built again on
 * every property read, each read returning the Flow that getDataAsFlow gives for it.
 */
fun DataStorePrefs.booleanFlow(
    key: String,
    defValueProducer: () -> Boolean
) = ReadOnlyProperty<Any, Flow<Boolean>> { _, _ ->
    getDataAsFlow(booleanKey(key), defValueProducer)
}

fun DataStorePrefs.int(
    key: String,
    defValue: Int = 0,
    storeDefValue: Boolean = true
) = int(
    key = key,
    storeDefValue = storeDefValue
) {
    defValue
}

/**
 * Same shape as the boolean delegate, using intKey; the plain overload above defaults to 0.
 */
fun DataStorePrefs.int(
    key: String,
    storeDefValue: Boolean,
    defValueProducer: suspend () -> Int
) = object : ReadWriteProperty<Any, Int> {
    private val dataKey = intKey(key)
    override fun getValue(thisRef: Any, property: KProperty<*>): Int =
        getData(dataKey, defValueProducer, storeDefValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        saveData(value, dataKey)
    }
}

fun DataStorePrefs.intFlow(key: String, defValue: Int = 0) = intFlow(key, {
    defValue
})

fun DataStorePrefs.intFlow(
    key: String,
    defValueProducer: () -> Int
) = ReadOnlyProperty<Any, Flow<Int>> { _, _ ->
    getDataAsFlow(intKey(key), defValueProducer)
}

fun DataStorePrefs.long(
    key: String,
    defValue: Long = 0,
    storeDefValue: Boolean = true
) = long(
    key = key,
    storeDefValue = storeDefValue
) {
    defValue
}

/**
 * Same shape as the boolean delegate, using longKey; the plain overload above defaults to 0.
 */
fun DataStorePrefs.long(
    key: String,
    storeDefValue: Boolean,
    defValueProducer: suspend () -> Long
) = object : ReadWriteProperty<Any, Long> {
    private val dataKey = longKey(key)
    override fun getValue(thisRef: Any, property: KProperty<*>): Long =
        getData(dataKey, defValueProducer, storeDefValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        saveData(value, dataKey)
    }
}

fun DataStorePrefs.longFlow(key: String, defValue: Long = 0) = longFlow(key, {
    defValue
})

fun DataStorePrefs.longFlow(
    key: String,
    defValueProducer: () -> Long
) = ReadOnlyProperty<Any, Flow<Long>> { _, _ ->
    getDataAsFlow(longKey(key), defValueProducer)
}


fun DataStorePrefs.double(
    key: String,
    defValue: Double = 0.0,
    storeDefValue: Boolean = true
) = double(
    key = key,
    storeDefValue = storeDefValue
) {
    defValue
}

/**
 * Same shape as the boolean delegate, using doubleKey; the plain overload above defaults to 0.0.
 */
fun DataStorePrefs.double(
    key: String,
    storeDefValue: Boolean,
    defValueProducer: suspend () -> Double
) = object : ReadWriteProperty<Any, Double> {
    private val dataKey = doubleKey(key)
    override fun getValue(thisRef: Any, property: KProperty<*>): Double =
        getData(dataKey, defValueProducer, storeDefValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Double) {
        saveData(value, dataKey)
    }
}

fun DataStorePrefs.doubleFlow(key: String, defValue: Double = 0.0) = doubleFlow(key, {
    defValue
})

fun DataStorePrefs.doubleFlow(
    key: String,
    defValueProducer: () -> Double
) = ReadOnlyProperty<Any, Flow<Double>> { _, _ ->
    getDataAsFlow(doubleKey(key), defValueProducer)
}


fun DataStorePrefs.string(
    key: String,
    defValue: String = "",
    storeDefValue: Boolean = true
) = string(
    key = key,
    storeDefValue = storeDefValue
) {
    defValue
}

fun DataStorePrefs.string(
    key: String,
    storeDefValue: Boolean,
    defValueProducer: suspend () -> String
) = object : ReadWriteProperty<Any, String> {
    private val dataKey = stringKey(key)
    override fun getValue(thisRef: Any, property: KProperty<*>): String =
        getData(dataKey, defValueProducer, storeDefValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        saveData(value, dataKey)
    }
}

fun DataStorePrefs.stringFlow(key: String, defValue: String = "") = stringFlow(key, { defValue })

fun DataStorePrefs.stringFlow(
    key: String,
    defValueProducer: () -> String
) = ReadOnlyProperty<Any, Flow<String>> { _, _ ->
    getDataAsFlow(stringKey(key), defValueProducer)
}


/**
 * The plain overload defaults to an empty set; the set is passed to saveData as given.
 */
fun DataStorePrefs.stringSet(
    key: String,
    defValue: Set<String> = setOf(),
    storeDefValue: Boolean = true
) = stringSet(
    key = key,
    storeDefValue = storeDefValue
) {
    defValue
}

fun DataStorePrefs.stringSet(
    key: String,
    storeDefValue: Boolean,
    defValueProducer: suspend () -> Set<String>
) = object : ReadWriteProperty<Any, Set<String>> {
    private val dataKey = stringSetKey(key)
    override fun getValue(thisRef: Any, property: KProperty<*>): Set<String> =
        getData(dataKey, defValueProducer, storeDefValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Set<String>) {
        saveData(value, dataKey)
    }
}

fun DataStorePrefs.stringSetFlow(
    key: String,
    defValue: Set<String> = setOf()
) = stringSetFlow(key, { defValue })

fun DataStorePrefs.stringSetFlow(
    key: String,
    defValueProducer: () -> Set<String>
) = ReadOnlyProperty<Any, Flow<Set<String>>> { _, _ ->
    getDataAsFlow(stringSetKey(key), defValueProducer)
}

/**
 * The default fallback ignores the unmatched name and returns defValue, so an unknown stored name
 * reads as the default unless a fallback is passed.
 */
inline fun <reified T : Enum<*>> DataStorePrefs.enum(
    key: String,
    defValue: T,
    storeDefValue: Boolean = true,
    noinline fallback: (String) -> T = { defValue },
) = enum(
    key = key,
    storeDefValue = storeDefValue,
    defValueProducer = { defValue },
    fallbackValueProducer = fallback,
)

// Enum values are stored by name; a stored name that matches no constant goes through the fallback.
inline fun <reified T : Enum<*>> DataStorePrefs.enum(
    key: String,
    storeDefValue: Boolean,
    noinline defValueProducer: () -> T,
    noinline fallbackValueProducer: (String) -> T = { defValueProducer() },
) = object : ReadWriteProperty<Any, T> {
    // Enums use the string key type, so a string delegate built on the same key string sees the
    // stored constant name.
    private val dataKey = stringKey(key)
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // The default reaches getData as the default constant's name, so whatever getData does
        // with it under storeDefValue concerns a name string, not the constant.
        val name = getData(dataKey, { defValueProducer().name }, storeDefValue)
        // Matches by exact name over T's constants: with constants LOW and HIGH, a stored "HIGH"
        // returns HIGH, while "MEDIUM" finds nothing and returns fallbackValueProducer("MEDIUM").
        // An empty string also finds nothing and so goes to the fallback too.
        return T::class.java.enumConstants.firstOrNull { it.name == name } ?: fallbackValueProducer(name)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // Only the name is saved, so renaming a constant sends values stored under the old name
        // through the fallback on later reads.
        saveData(value.name, dataKey)
    }
}

/**
 * Enum property delegate backed by a string preference in [DataStorePrefs].
 *
 * A missing or empty value emits [defValue]; a stored name that matches no
 * constant of [T] is passed to [fallback].
 */
inline fun <reified T : Enum<T>> DataStorePrefs.enumFlow(
    key: String,
    defValue: T,
    noinline fallback: (String) -> T = { defValue },
): ReadOnlyProperty<Any, Flow<T>> =
    enumFlowInternal(key, { defValue }, fallback)

/**
 * Producer form: the default fallback calls defValueProducer on each unmatched name rather than
 * holding one fixed value.
 */
inline fun <reified T : Enum<T>> DataStorePrefs.enumFlow(
    key: String,
    noinline defValueProducer: () -> T,
    noinline fallback: (String) -> T = { defValueProducer() },
) = enumFlowInternal(
    key = key,
    defValueProducer = defValueProducer,
    fallback = fallback,
)

/**
 * Maps the distinct stored string values of [key] to enum constants of [T],
 * using [defValueProducer] when the preference is missing or empty.
 */
inline fun <reified T : Enum<T>> DataStorePrefs.enumFlowInternal(
    key: String,
    noinline defValueProducer: () -> T,
    noinline fallback: (String) -> T = { defValueProducer() },
): ReadOnlyProperty<Any, Flow<T>> =
    object : ReadOnlyProperty<Any, Flow<T>> {
        override fun getValue(
            thisRef: Any,
            property: KProperty<*>,
        ): Flow<T> {
            // The key is rebuilt on every access and a fresh Flow is returned each time; nothing
            // is read until a caller collects it.
            val dataKey = stringKey(key)
            // Reads dataStore.data directly rather than through getDataAsFlow, and this path only
            // reads. Distinct filtering runs on the raw string before mapping, so changes to other
            // keys do not re-emit: raw values null, null, "HIGH", "HIGH" emit the default once and
            // then HIGH once.
            return dataStore.data
                .map { it[dataKey] }
                .distinctUntilChanged()
                .map { value ->
                    when {
                        // Missing and empty both map to the default; any other unmatched string,
                        // such as "MEDIUM", goes to fallback with that string.
                        value.isNullOrEmpty() -> defValueProducer()
                        else -> enumValues<T>().find { it.name == value } ?: fallback(value)
                    }
                }
        }
    }
