package com.obsara.tv.permissions

/**
 * Carries the callback so the screen can answer the view model.
 */
data class PermissionRequest(
    var permissionType: PermissionType,
    val permissionCallback: (hasPermission: Boolean) -> Unit
)
