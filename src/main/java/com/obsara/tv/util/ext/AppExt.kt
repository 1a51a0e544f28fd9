/*
 * Gathers activity and view helpers: a stored policy-alert flag, screen capture, label-to-index
 * mappings, safe intent launching, status bar and margin sizing, a connectivity check, and
 * broadcasts asking the bottom navigation to show or hide. Screen capture goes through screenShot,
 * which uses PixelCopy on API 26 and up and the drawing cache below that. Both capture paths hand
 * the bitmap or null to the callback rather than returning it. toPosition and toGameType map the
 * same four labels to 0 to 3 and back, while toForecastPosition and toForecastType pair a separate
 * label set.
 */
package com.obsara.tv.util.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.Display
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.annotation.RequiresApi
import com.obsara.tv.R

// Stores the flag when one is given, then returns the current value
internal fun Context.shouldShowPolicyAlert(
    shouldShow: Boolean? = null
): Boolean {
    // Reads and writes the "show_policy" key in the private "prefs" file. apply updates the
    // in-memory value at once, so the read below already sees a flag passed in. The default is
    // true.
    val prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE)
    shouldShow?.let {
        prefs.edit().putBoolean("show_policy", it).apply()
    }
    return prefs.getBoolean("show_policy", true)
}

/**
 * Crops the decor view's drawing cache to drop the status bar, whose height is the top of the
 * visible frame. On an exception the stack trace is printed and null is returned without calling
 * the callback.
 */
private fun takeScreenShot(activity: Activity, callback: (Bitmap?) -> Unit): Unit? {
    return try {
        val view: View = activity.window.decorView
        view.setDrawingCacheEnabled(true)
        view.buildDrawingCache()
        val drawingCache: Bitmap? = view.getDrawingCache()
        val frame = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(frame)
        val statusBarHeight: Int = frame.top
        val display: Display = activity.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y
        if (drawingCache != null) {
            // With a 1080 x 1920 display and a frame top of 63, the crop starts at row 63 and is
            // 1080 x 1857.
            val screenshot = Bitmap.createBitmap(drawingCache, 0, statusBarHeight, width, height - statusBarHeight)
            view.destroyDrawingCache()
            callback.invoke(screenshot)
        } else {
            callback.invoke(null)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Copies the decor view's pixels with PixelCopy into an ARGB_8888 bitmap. The callback runs on the
 * main looper with the bitmap on SUCCESS, or with null for any other result or if setup throws.
 */
@RequiresApi(Build.VERSION_CODES.O)
private fun takeScreenShotOreo(activity: Activity, callback: (Bitmap?) -> Unit): Unit? {
    return try {
        // When the window is null nothing is requested, the callback is not called and the
        // function returns null.
        activity.window?.let { window ->
            val decorView: View = activity.window.decorView
            // Get the view visible rect
            val visibleRect = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(visibleRect)
            // Drops the rows above the visible frame, but falls back to the full decor height when
            // that would leave zero or fewer rows. For example, a height of 1920 with a top of 63
            // gives 1857, and a top of 1920 or more gives 1920.
            val height =
                if (decorView.height - visibleRect.top <= 0) decorView.height else decorView.height - visibleRect.top
            val bitmap = Bitmap.createBitmap(decorView.width, height, Bitmap.Config.ARGB_8888)
            val location = IntArray(2)
            decorView.getLocationInWindow(location)
            try {
                PixelCopy.request(
                    window,
                    // Copies only the rows below the status bar, the bitmap's height, unscaled
                    Rect(
                        location[0], location[1] + decorView.height - height,
                        location[0] + decorView.width, location[1] + decorView.height
                    ),
                    bitmap,
                    { copyResult ->
                        if (copyResult == PixelCopy.SUCCESS) {
                            callback.invoke(bitmap)
                        } else {
                            callback.invoke(null)
                        }
                    },
                    Handler(activity.mainLooper)
                )
            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException from the request still reaches the callback, as
                // null.
                e.printStackTrace()
                callback.invoke(null)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        callback.invoke(null)
    }
}

/**
 * Picks the capture path by API level. On the PixelCopy path the bitmap may arrive later, so
 * callers wait for the callback rather than using the return value.
 */
internal fun screenShot(activity: Activity, callback: (Bitmap?) -> Unit): Unit? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        takeScreenShotOreo(activity, callback)
    } else {
        takeScreenShot(activity, callback)
    }
}

/**
 * The match is exact, so any other string maps to 4, which toGameType turns into its fallback
 * label.
 */
internal fun String.toPosition() = when (this) {
    ("Футбол") -> 0
    ("Хоккей") -> 1
    ("Баскетбол") -> 2
    ("Единоборства") -> 3
    else -> 4
}

internal fun View.isVisible(): Boolean = visibility == View.VISIBLE

/**
 * Any exception from starting the activity, such as ActivityNotFoundException when nothing handles
 * the intent, shows the given message as a toast. By default that is the browser-not-found string.
 */
internal fun ComponentActivity.safeStart(
    intent: Intent,
    notFoundErrorMessageResource: Int = R.string.browser_activity_not_found
) {
    try {
        startActivity(intent)
        // Zero disables both the enter and exit animations; this runs only if startActivity did
        // not throw.
        overridePendingTransition(0, 0)
    } catch (e: Exception) {
        showInfoMessage(notFoundErrorMessageResource)
        e.printStackTrace()
    }
}

/**
 * Parses the string unchanged into the data of an ACTION_VIEW intent, ready for safeStart.
 */
internal fun String.toUrlIntent(): Intent {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(this)
    return intent
}

/**
 * Forecast labels have their own order, with the top label at 0; an unmatched string maps to 4.
 */
internal fun String.toForecastPosition() = when (this) {
    ("Топ") -> 0
    ("Футбол") -> 1
    ("Хоккей") -> 2
    ("Баскетбол") -> 3
    else -> 4
}

/**
 * Looks up the platform's status_bar_height dimension by name and returns 0 when the id is not
 * found. Only a thrown exception falls back to the app's default_status_bar_height.
 */
internal fun ComponentActivity.statusBarHeight(): Int {
    return try {
        val resourceId: Int =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    } catch (e: Exception) {
        e.printStackTrace()
        resources.getDimension(R.dimen.default_status_bar_height).toInt()
    }
}

/**
 * The parameters are ordered left, right, top, bottom, while MarginLayoutParams.setMargins takes
 * left, top, right, bottom, hence the reordering. A view whose params are null or not margin
 * params is left unchanged.
 */
internal fun View.setMargins(left: Int, right: Int, top: Int, bottom: Int) {
    val params = layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        params.setMargins(left, top, right, bottom)
        requestLayout()
    }
}

// Reports a connection when the network state can't be determined
internal fun ComponentActivity.isNetworkConnected(): Boolean {
    val connectivityManager =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return connectivityManager?.activeNetworkInfo?.isConnected ?: true
}

/**
 * Only sends a broadcast with this custom action; any effect depends on a receiver registered for
 * it.
 */
internal fun ComponentActivity.showBottomNav() {
    sendBroadcast(Intent("ACTION_SHOW_NAV"))
}

internal fun ComponentActivity.hideBottomNav() {
    sendBroadcast(Intent("ACTION_HIDE_NAV"))
}

/**
 * Reverses toPosition for 0 to 3; any other value, including a negative one, gives the fallback
 * label.
 */
internal fun Int.toGameType() =
    when (this) {
        0 -> "Футбол"
        1 -> "Хоккей"
        2 -> "Баскетбол"
        3 -> "Единоборства"
        else -> "Другие"
    }

/**
 * Reverses toForecastPosition; any value outside 0 to 3 gives the last label.
 */
internal fun Int.toForecastType() = when (this) {
    1 -> "Футбол"
    2 -> "Хоккей"
    3 -> "Баскетбол"
    0 -> "Топ"
    else -> "Теннис"
}
