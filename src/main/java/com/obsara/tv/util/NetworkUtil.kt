/*
 * Queries the platform ConnectivityManager for the active network and opens the system wireless
 * settings. Both queries treat a missing manager, or a missing active network, as not connected.
 * getConnectivityStatus also reports the kind of network: WIFI, MOBILE or OTHER.
 */
package com.obsara.tv.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings

object NetworkUtil {

    /**
     * Only this result code is public, so outside callers can compare only against not-connected.
     */
    const val TYPE_NOT_CONNECTED = 0
    private const val TYPE_WIFI = 1
    private const val TYPE_MOBILE = 2
    private const val TYPE_OTHER = 3

    /**
     * 0 when there is no connected network, otherwise the kind of the active one.
     */
    fun getConnectivityStatus(context: Context): Int {
        // A null manager, or no active network, gives null here and leads to TYPE_NOT_CONNECTED.
        val info = connectivityManager(context)?.activeNetworkInfo
        if (info == null || !info.isConnected) return TYPE_NOT_CONNECTED
        // Any platform type other than WIFI or MOBILE maps to TYPE_OTHER, which is 3.
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> TYPE_WIFI
            ConnectivityManager.TYPE_MOBILE -> TYPE_MOBILE
            else -> TYPE_OTHER
        }
    }

    /**
     * True only when an active network exists and reports itself connected. Every null along the
     * chain gives false.
     */
    fun isConnected(context: Context): Boolean =
        connectivityManager(context)?.activeNetworkInfo?.isConnected == true

    fun showNetworkSettings(activity: Activity) {
        // The settings screen is started from the given activity, so it opens in that activity's
        // task.
        activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }

    /**
     * The cast is to a nullable type, so a null from getSystemService becomes null here rather
     * than an exception.
     */
    private fun connectivityManager(context: Context) =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
}
