/*
 * Wraps ContextCompat to resolve colour and nullable drawable resources, and reports a permission
 * as granted only when the check equals PERMISSION_GRANTED.
 */
package com.obsara.tv.util.ext

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

internal fun Context.getColorRes(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)
internal fun Context.getDrawableRes(@DrawableRes id: Int) = ContextCompat.getDrawable(this, id)
internal fun Context.isPermissionGranted(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}
