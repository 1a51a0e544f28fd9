/*
 * The host side of a permission check, which supplies a Context and shows the prompt with a
 * Boolean callback.
 */
package com.obsara.tv.permissions

import android.content.Context

interface PermissionListener {
    fun requireContext(): Context
    fun showPermission(permission: PermissionType, callbackAction: (Boolean) -> Unit)
}
