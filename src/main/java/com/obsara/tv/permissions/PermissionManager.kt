/*
 * Checks whether a permission is held, using the host's Context, and reports the answer through
 * the stored permissionCallback. The host is held weakly. Set listener and permissionCallback
 * before calling checkPermission, or the answer has nowhere to go.
 */
package com.obsara.tv.permissions

import android.os.Build
import com.obsara.tv.util.ext.isPermissionGranted
import java.lang.ref.WeakReference

class PermissionManager {
    var listener: WeakReference<PermissionListener>? = null
    var permissionCallback: ((Boolean) -> Unit)? = null

    fun checkPermission(
        permission: PermissionType,
        showBlock: Boolean = true,
        completed: () -> Unit
    ) {
        // If the listener was never set or has been collected, neither the callback nor completed
        // runs.
        listener?.get()?.let { listener ->
            // Storage permission is not needed from Android 10 on
            val skipStorageCheck =
                (permission == PermissionType.STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            // For example, STORAGE on API 29 and above reports true even when the permission is
            // not granted.
            if (!listener.requireContext().isPermissionGranted(permission.type) && !skipStorageCheck) {
                if (showBlock) {
                    // The answer comes back later through the host's prompt, possibly after
                    // completed() has already run.
                    listener.showPermission(permission, ::invokePermissionCallback)
                } else {
                    invokePermissionCallback(false)
                }
            } else {
                invokePermissionCallback(true)
            }
            // This runs right after the check is dispatched, not after the user answers the
            // prompt.
            completed()
        }
    }

    private fun invokePermissionCallback(hasPermission: Boolean) {
        permissionCallback?.invoke(hasPermission)
        // The callback is cleared after use, so each stored callback fires at most once and later
        // answers are dropped.
        permissionCallback = null
    }
}
