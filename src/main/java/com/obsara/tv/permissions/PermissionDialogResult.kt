/*
 * Describes how a permission prompt ended. Only PermissionGranted counts as holding the
 * permission.
 */
package com.obsara.tv.permissions

sealed class PermissionDialogResult {
    object PermissionGranted : PermissionDialogResult()
    object PermissionNotGranted : PermissionDialogResult()
    object DialogCancelled : PermissionDialogResult()
    object OpenSettings : PermissionDialogResult()

    /**
     * Every subclass is listed without an else branch, so adding a new result type stops
     * compilation until it is classified here.
     */
    fun hasPermission(): Boolean =
        when (this) {
            is PermissionGranted -> true
            is PermissionNotGranted,
            is DialogCancelled,
            is OpenSettings -> false
        }
}

/**
 * True maps to granted and false to not granted, so this never yields DialogCancelled or
 * OpenSettings.
 */
fun Boolean.toPermissionDialogResult(): PermissionDialogResult = when (this) {
    true -> PermissionDialogResult.PermissionGranted
    else -> PermissionDialogResult.PermissionNotGranted
}
