/*
 * Small Int helpers: resolve a string resource through a Context, convert dp to pixels with the
 * display density, and give readable names for D-pad key codes when logging key events.
 */
package com.obsara.tv.util.ext

import android.content.Context
import android.content.res.Resources
import android.view.KeyEvent

fun Int.getString(context: Context) : String {
    return context.getString(this)
}

/**
 * Adding 0.5f before toInt rounds to the nearest pixel for non-negative values, e.g. 3 dp at
 * density 1.5 gives 4.5 + 0.5 = 5 px.
 */
fun Int.dp2px(resources: Resources) = (this * resources.displayMetrics.density + 0.5f).toInt()


fun Int.toKeyCodeName() : String {
    return when(this) {
        KeyEvent.KEYCODE_DPAD_UP -> "KEYCODE_DPAD_UP"
        KeyEvent.KEYCODE_DPAD_DOWN -> "KEYCODE_DPAD_DOWN"
        KeyEvent.KEYCODE_DPAD_LEFT -> "KEYCODE_DPAD_LEFT"
        KeyEvent.KEYCODE_DPAD_RIGHT -> "KEYCODE_DPAD_RIGHT"
        KeyEvent.KEYCODE_DPAD_CENTER -> "KEYCODE_DPAD_CENTER"
        KeyEvent.KEYCODE_DPAD_UP_LEFT -> "KEYCODE_DPAD_UP_LEFT"
        KeyEvent.KEYCODE_DPAD_DOWN_LEFT -> "KEYCODE_DPAD_DOWN_LEFT"
        KeyEvent.KEYCODE_DPAD_UP_RIGHT -> "KEYCODE_DPAD_UP_RIGHT"
        KeyEvent.KEYCODE_DPAD_DOWN_RIGHT -> "KEYCODE_DPAD_DOWN_RIGHT"
        else -> {
            // Any other key code falls back to its decimal number.
            this.toString()
        }
    }
}
