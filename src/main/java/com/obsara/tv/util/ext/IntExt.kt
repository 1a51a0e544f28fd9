package com.obsara.tv.util.ext

import android.content.Context
import android.content.res.Resources

fun Int.s(context: Context) : String {
    return context.getString(this)
}

/**
 * Adding 0.5f before truncation rounds to the nearest pixel, e.g. 10 at density 1.5 gives 15, and
 * 3 at 1.5 gives 5 instead of 4.
 */
fun Int.dp2px(resources: Resources) = (this * resources.displayMetrics.density + 0.5f).toInt()


/**
 * Only the D-pad key codes get names; any other value, including unknown or negative codes, falls
 * back to its decimal string.
 */
fun Int.toKeyCodeName() : String {
    return when(this) {
        19 -> "KEYCODE_DPAD_UP"
        20 -> "KEYCODE_DPAD_DOWN"
        21 -> "KEYCODE_DPAD_LEFT"
        22 -> "KEYCODE_DPAD_RIGHT"
        23 -> "KEYCODE_DPAD_CENTER"
        268 -> "KEYCODE_DPAD_UP_LEFT"
        269 -> "KEYCODE_DPAD_DOWN_LEFT"
        270 -> "KEYCODE_DPAD_UP_RIGHT"
        271 -> "KEYCODE_DPAD_DOWN_RIGHT"
        else -> {
            this.toString()
        }
    }
}
