/*
 * Maps an enum property onto a string preference holding the constant's name: writes store
 * value.name, and reads look that name up among enumClass's constants.
 */
package com.obsara.tv.prefs.ext

import com.obsara.tv.prefs.base.DataStorePrefs
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class EnumPrefDelegateAlt<T : Enum<T>>(
    prefs: DataStorePrefs,
    key: String,
    withDefault: Boolean,
    defValueProducer: () -> T,
    private val fallbackValueProducer: (enumName: String) -> T,
    private val enumClass: Class<T>,
) : ReadWriteProperty<Any, T> {

    private var value by prefs.string(
        key = key,
        storeDefValue = withDefault,
        defValueProducer = { defValueProducer().name },
    )

    override fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): T {
        // A name with no matching constant, such as one stored under a different spelling, is
        // handed to fallbackValueProducer instead of failing the read.
        return enumClass.enumConstants!!.firstOrNull { it.name == value }
            ?: fallbackValueProducer.invoke(value)
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: T
    ) {
        this.value = value.name
    }
}
