@file:JvmName("IOSocketKt")

package com.obsara.tv.data.websockets

import org.json.JSONObject

/**
 * Returns the first JSONObject argument as text; with none present it returns the string "null".
 */
inline fun Array<Any>.firstJson(): String =
        this.firstOrNull{it is JSONObject}.toString()
