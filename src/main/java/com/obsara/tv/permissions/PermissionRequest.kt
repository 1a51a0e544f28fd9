/*
 * Lets a BaseViewModel request a permission by wrapping the type and callback in a
 * PermissionRequest and posting it as an Event on permissionEvent.
 */
package com.obsara.tv.permissions

import com.obsara.tv.presentation.base.BaseViewModel
import com.obsara.tv.util.flow.Event

data class PermissionRequest(
    var permissionType: PermissionType,
    val permissionCallback: (hasPermission: Boolean) -> Unit
)

fun BaseViewModel.checkPermission(
    permission: PermissionType,
    callback: (hasPermission: Boolean) -> Unit
) {
    permissionEvent.value = Event(PermissionRequest(permission, callback))
}

/**
 * This only forwards to checkPermission, and execute receives the result whether it is true or
 * false, not only when the permission is granted.
 */
fun BaseViewModel.ifPermissionGranted(
    permission: PermissionType,
    execute: (hasPermission: Boolean) -> Unit
) {
    checkPermission(permission) { hasPermission ->
        execute(hasPermission)
    }
}
