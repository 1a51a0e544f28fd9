@file:JvmName("PermissionDialogResultKt")

package com.obsara.tv.permissions

/**
 * Anything but true maps to not granted, never to cancelled or settings.
 */
fun Boolean.toPermissionDialogResult(): PermissionDialogResult = when (this) {
    true -> PermissionDialogResult.PermissionGranted
    else -> PermissionDialogResult.PermissionNotGranted
}
