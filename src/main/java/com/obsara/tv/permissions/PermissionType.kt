/*
 * Maps each permission kind to its Android manifest string, which PermissionManager reads through
 * type for grant checks.
 */
package com.obsara.tv.permissions

import android.Manifest

enum class PermissionType(val type: String) {
    STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    LOCATION_FINE(Manifest.permission.ACCESS_FINE_LOCATION),
    LOCATION_COARSE(Manifest.permission.ACCESS_COARSE_LOCATION),
    BACKGROUND_LOCATION(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
}
