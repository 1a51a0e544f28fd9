/*
 * Shows a long toast on the activity, from either literal text or a string resource id.
 */
package com.obsara.tv.util.ext

import android.widget.Toast
import androidx.activity.ComponentActivity

internal fun ComponentActivity.showInfoMessage(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

internal fun ComponentActivity.showInfoMessage(messageResource: Int) {
    Toast.makeText(this, messageResource, Toast.LENGTH_LONG).show()
}
