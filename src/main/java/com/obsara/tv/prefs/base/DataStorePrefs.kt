/*
 * Keeps typed settings in a Preferences DataStore with an in-memory cache in front of it. Saves
 * update the cache and then write to disk in a coroutine on the given scope, while clears block
 * until the disk edit completes. Reads check the cache first, and only on a miss block on the
 * DataStore and store the answer. Objects, lists and enums are kept as Gson JSON or names under
 * string keys. DataFlow and ExtDataFlow are per-key handles that pick the storage kind from their
 * initialValue's runtime type and reach these methods through a weak reference set by data or
 * dataFlow.
 */
package com.obsara.tv.prefs.base

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * The scope runs the initial cache load and every saveData write. Its default uses a
 * SupervisorJob, so one failed write does not cancel later ones.
 */
class DataStorePrefs(
    val dataStore: DataStore<Preferences>,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) {
    /**
     * This is public so the public inline reified readers below may use it, since public inline
     * functions cannot reach private members. It is built on first use.
     */
    val gson by lazy { Gson() }

    /**
     * The map is keyed by Preferences.Key and holds values already saved or read. The getData
     * methods return from it without touching disk.
     */
    private val cache = CachedPrefs()

    init {
        // Fill the in-memory cache with everything already stored, but not over values saved or read meanwhile
        scope.launch {
            try {
                // This takes one snapshot of the store. The filter keeps any key that saveData or
                // getData put in the cache before the snapshot arrived.
                cache.putAll(dataStore.data.first().asMap().filterKeys { it !in cache })
            } catch (e: Throwable) {
                // A failed load only logs the error. Later reads then fall through to the
                // DataStore one key at a time.
                Timber.tag(TAG).e(e, "Init cache failed!")
            }
        }
    }

    fun stringKey(key: String) = stringPreferencesKey(key)
    fun stringSetKey(key: String) = stringSetPreferencesKey(key)
    fun longKey(key: String) = longPreferencesKey(key)
    fun doubleKey(key: String) = doublePreferencesKey(key)
    fun booleanKey(key: String) = booleanPreferencesKey(key)
    fun intKey(key: String) = intPreferencesKey(key)

    /**
     * Only the cache update happens on the caller's thread. A failed disk write is not reported to
     * the caller.
     */
    fun <T> saveData(item: T, key: Preferences.Key<T>) {
        // The cache is updated before the asynchronous write so a read right after saving returns
        // the new value even if the disk write has not finished. The edit is queued before this
        // returns, so saves and clears reach the disk in the order they were made.
        cache[key] = item
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            dataStore.edit { settings ->
                settings[key] = item
            }
        }
    }

    /**
     * The cache is emptied first. A getData arriving during the blocking edit may still read old
     * disk values and cache them again.
     */
    fun clearAll() {
        cache.clear()

        // Cleared on disk before returning, so a read right after cannot load the old values
        runBlocking(Dispatchers.IO) {
            dataStore.edit { it.clear() }
        }
    }

    /**
     * This blocks the calling thread until the key is removed on disk.
     */
    fun <T> clear(key: Preferences.Key<T>) {
        cache.remove(key)

        runBlocking(Dispatchers.IO) {
            dataStore.edit { it.remove(key) }
        }
    }

    fun clearInt(key: String) = clear(intKey(key))

    fun clearLong(key: String) = clear(longKey(key))

    fun clearBoolean(key: String) = clear(booleanKey(key))

    fun clearString(key: String) = clear(stringKey(key))

    fun clearSetString(key: String) = clear(stringSetKey(key))

    /**
     * Enums, objects and object lists share plain string keys, so each of these removes the string
     * entry stored under the same name.
     */
    fun clearEnum(key: String) = clear(stringKey(key))

    fun clearObject(key: String) = clear(stringKey(key))

    fun clearObjectList(key: String) = clear(stringKey(key))

    fun saveInt(value: Int, key: String) = saveData(value, intKey(key))

    fun saveLong(value: Long, key: String) = saveData(value, longKey(key))

    fun saveBoolean(value: Boolean, key: String) = saveData(value, booleanKey(key))

    fun saveString(value: String, key: String) = saveData(value, stringKey(key))

    fun saveSetString(value: Set<String>, key: String) {
        saveData(value, stringSetKey(key))
    }

    /**
     * Gson turns a null data into the text "null". getObject then reads that back as a null
     * result, which yields initialValue.
     */
    fun <T> saveObject(data: T, key: String) {
        val json = gson.toJson(data)
        saveString(json!!, key)
    }

    fun getInt(key: String, initialValue: Int = 0): Int = getData(intKey(key), initialValue)

    fun getLong(key: String, initialValue: Long = 0L): Long = getData(longKey(key), initialValue)

    fun getBoolean(key: String, initialValue: Boolean = false): Boolean = getData(booleanKey(key), initialValue)

    fun getString(key: String, initialValue: String = ""): String = getData(stringKey(key), initialValue)

    fun getSetString(key: String, initialValue: Set<String> = setOf()): Set<String> = getData(stringSetKey(key), initialValue)

    /**
     * Only initialValue's runtime class is used, so generic arguments such as a list's element
     * type are lost. Use getDataObject or getObjectList for those.
     */
    fun <T: Any> getObject(key: String, initialValue: T): T {
        var value = initialValue
        // This goes through getString, so the JSON text is cached like any other string.
        val json = getString(key)
        // Parses into initialValue's class; an enum's stored name parses as its constant. Any parse
        // exception, or a null result, leaves initialValue as the returned value.
        val type: Type = initialValue.javaClass
        try {
            value = (gson.fromJson(json, type) ?: value) as T
        } catch (_: Exception) {

        }
        return value
    }

    /**
     * The reified TypeToken keeps T's full generic type. Any parse exception or missing value
     * gives null.
     */
    inline fun <reified T: Any> getDataObject(key: String): T? {
        val json = getString(key)
        val type: Type = object : TypeToken<T>() {}.type
        return try {
            gson.fromJson(json, type)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * A null parse result and any exception both give an empty list, never null.
     */
    inline fun <reified T: Any> getObjectList(key: String): List<T> {
        val json = getString(key)
        val type: Type = object : TypeToken<List<T?>?>() {}.type
        return try {
            gson.fromJson(json, type) ?: emptyList()
        } catch (_: Exception) {
            emptyList()
        }
    }

    /**
     * Any exception from the key lookup yields initialValue, as does a missing key. Only the first
     * emission of the data flow is read.
     */
    private suspend fun <T> getDataSync(key: Preferences.Key<T>, initialValue: T): T {
        return dataStore.data
            .map { prefs ->
                try {
                    prefs[key] ?: initialValue
                } catch (_: Throwable) {
                    initialValue
                }
            }
            .first() ?: initialValue
    }

    /**
     * A miss caches the result even when it is only the default. For example, if getInt("x", 5)
     * runs with "x" absent, 5 is cached, and a later getInt("x", 9) returns 5 until "x" is saved
     * or cleared.
     */
    fun <T> getData(key: Preferences.Key<T>, initialValue: T): T {
        return cache[key] ?: runBlocking(Dispatchers.IO) {
            getDataSync(key, initialValue)
        }.also { cache[key] = it }
    }

    /**
     * The producer runs only when the key is absent on disk. With storeDefValue it is written, and
     * the null check inside the edit keeps a value saved meanwhile from being overwritten. The
     * chosen value is cached either way.
     */
    fun <T: Any> getData(key: Preferences.Key<T>, defValueProducer: suspend () -> T, storeDefValue: Boolean): T {
        return cache[key] ?: runBlocking(Dispatchers.IO) {
            dataStore.data
                .map { preferences -> preferences[key] }
                .firstOrNull() ?: defValueProducer().also { defValue ->
                    if (storeDefValue) {
                        dataStore.edit {
                            if (it[key] == null) {
                                it[key] = defValue
                            }
                        }
                    }
                }
        }.also { cache[key] = it }
    }

    /**
     * This bypasses the cache and follows every DataStore change. distinctUntilChanged compares
     * raw stored values before the default is applied, so the producer runs once each time the key
     * becomes or stays absent across a change of other keys.
     */
    fun <T: Any> getDataAsFlow(key: Preferences.Key<T>, defValueProducer: () -> T): Flow<T> {
        return dataStore.data
            .map { preferences -> preferences[key] }
            .distinctUntilChanged()
            .map { it ?: defValueProducer.invoke() }
    }

    /**
     * The handle holds this instance weakly, so it does not keep the prefs alive.
     */
    fun <T: Any, R: Any> dataFlow(initialValue: T, key: String, get: (value: T) -> R, set: ((T) -> Unit)? = null): ExtDataFlow<T, R> {
        val flow = ExtDataFlow(initialValue, key, get, set)
        flow.prefs = WeakReference(this)
        return flow
    }

    fun <T: Any> data(initialValue: T, key: String, get: (value: T) -> T, set: ((T) -> Unit)? = null): DataFlow<T> {
        val flow = DataFlow(initialValue, key, get, set)
        flow.prefs = WeakReference(this)
        return flow
    }


    /**
     * Reads pass the stored value through get, and writes store the value and then call set. Once
     * the weak reference is empty, reads return get(initialValue) and writes store nothing.
     */
    class DataFlow<T: Any>(
        val initialValue: T,
        val key: String,
        private val get: (value: T) -> T,
        private val set: ((T) -> Unit)? = null
    ) {
        var prefs: WeakReference<DataStorePrefs>? = null

        var value: T
            get() {
                // The storage type is chosen from initialValue's runtime type. Types not listed,
                // enums and objects, are read through getObject.
                val value = prefs?.get()?.let { prefs ->
                    when(initialValue) {
                        is Int -> prefs.getInt(key, initialValue)
                        is Long -> prefs.getLong(key, initialValue)
                        is String -> prefs.getString(key, initialValue)
                        is Set<*> -> prefs.getSetString(key, initialValue as Set<String>)
                        is Boolean -> prefs.getBoolean(key, initialValue)
                        else -> prefs.getObject(key, initialValue)
                    }
                }.also {
                    // Writes initialValue back under this key when the prefs are gone.
                    if (it == null && initialValue != null) {
                        this.value = initialValue
                    }
                } ?: initialValue
                return get.invoke(value as T)
            }
            set(value) {
                // The branch follows the new value's runtime type. Enums are saved as their name
                // string, and any other non-listed type as Gson JSON.
                when(value) {
                    is Int -> prefs?.get()?.saveInt(value, key)
                    is Long -> prefs?.get()?.saveLong(value, key)
                    is String -> prefs?.get()?.saveString(value, key)
                    is Set<*> -> prefs?.get()?.saveSetString(value as Set<String>, key)
                    is Enum<*> -> prefs?.get()?.saveString(value.name, key)
                    is Boolean -> prefs?.get()?.saveBoolean(value, key)
                    else -> prefs?.get()?.saveObject(value, key)
                }
                // This runs even when the prefs are gone and nothing was stored.
                set?.invoke(value)
            }

        /**
         * This always reads through getObject, whatever initialValue's type. A primitive key is
         * therefore parsed from the string entry of the same name.
         */
        val data: T
            get() {
                val value = prefs?.get()?.getObject(key, initialValue).also {
                    if (it == null && initialValue != null) {
                        this.value = initialValue
                    }
                } ?: initialValue
                return get.invoke(value as T)
            }

        /**
         * The value is parsed with R's full generic type. When nothing parses, initialValue is
         * returned cast to R.
         */
        inline fun <reified R: Any> getObjectData(): R? {
            return prefs?.get()?.getDataObject<R>(key).also {
                if (it == null && initialValue != null) {
                    value = initialValue
                }
            } ?: initialValue as R?
        }

        /**
         * When the prefs are gone, this gives an empty list.
         */
        inline fun <reified R: Any> getDataList(): List<R> {
            return (prefs?.get()?.getObjectList<R>(key) ?: emptyList()).also {
                if (it == null && initialValue != null) {
                    value = initialValue
                }
            }
        }


        fun clear() {
            // The clear call is chosen from initialValue's type, so it matches the kind that the
            // value getter reads.
            when(initialValue) {
                is Int -> prefs?.get()?.clearInt(key)
                is Long -> prefs?.get()?.clearLong(key)
                is String -> prefs?.get()?.clearString(key)
                is Set<*> -> prefs?.get()?.clearSetString(key)
                is Boolean -> prefs?.get()?.clearBoolean(key)
                else -> prefs?.get()?.clearObject(key)
            }
        }
    }

    /**
     * Like DataFlow, but get maps the stored T to a different type R. Writing goes through
     * setValue instead of a property setter.
     */
    class ExtDataFlow<T: Any, R: Any>(
        val initialValue: T,
        val key: String,
        private val get: (value: T) -> R,
        private val set: ((T) -> Unit)? = null
    ) {
        var prefs: WeakReference<DataStorePrefs>? = null

        val value: R
            get() {
                // The storage kind is chosen from initialValue's runtime type, as in
                // DataFlow.value.
                val value = prefs?.get()?.let { prefs ->
                    when(initialValue) {
                        is Int -> prefs.getInt(key, initialValue)
                        is Long -> prefs.getLong(key, initialValue)
                        is String -> prefs.getString(key, initialValue)
                        is Set<*> -> prefs.getSetString(key, initialValue as Set<String>)
                        is Boolean -> prefs.getBoolean(key, initialValue)
                        else -> prefs.getObject(key, initialValue)
                    }
                } ?: initialValue.also {
                    // This runs only when the prefs are gone. setValue then saves nothing but
                    // still calls the set callback.
                    setValue(it)
                }
                return get.invoke(value as T)
            }

        val data: R
            get() {
                val value = prefs?.get()?.getObject(key, initialValue).also {
                    if (it == null && initialValue != null) {
                        setValue(initialValue)
                    }
                } ?: initialValue
                return get.invoke(value as T)
            }

        /**
         * There is no enum branch here, so an enum falls to saveObject and is stored as Gson JSON
         * rather than as its bare name.
         */
        fun setValue(value: T) {
            when(value) {
                is Int -> prefs?.get()?.saveInt(value, key)
                is Long -> prefs?.get()?.saveLong(value, key)
                is String -> prefs?.get()?.saveString(value, key)
                is Set<*> -> prefs?.get()?.saveSetString(value as Set<String>, key)
                is Boolean -> prefs?.get()?.saveBoolean(value, key)
                else -> prefs?.get()?.saveObject(value, key)
            }
            set?.invoke(value)
        }


        /**
         * This removes the key of the kind chosen by initialValue's type. Enums and objects clear
         * the string entry.
         */
        fun clear() {
            when(initialValue) {
                is Int -> prefs?.get()?.clearInt(key)
                is Long -> prefs?.get()?.clearLong(key)
                is String -> prefs?.get()?.clearString(key)
                is Set<*> -> prefs?.get()?.clearSetString(key)
                is Boolean -> prefs?.get()?.clearBoolean(key)
                else -> prefs?.get()?.clearObject(key)
            }
        }
    }

    companion object {
        private const val TAG = "DataStorePrefs"
    }
}
