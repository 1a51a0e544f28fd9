/*
 * Screen helpers that pick a grid alignment offset from the system display height and show a short
 * toast from a string resource.
 */
package com.obsara.tv.util

import android.content.Context
import android.content.res.Resources
import android.widget.Toast
import com.obsara.tv.util.ext.dp2px

object UIUtil {

    val gridViewAlignmentByDisplayHeight: Int
        get() {
            val resources = Resources.getSystem()
            // Displays 720 px tall or less get 180, taller ones get 190, and both are passed
            // through dp2px.
            return if (resources.displayMetrics.heightPixels <= 720) 180.dp2px(resources) else 190.dp2px(
                resources
            )
        }

    fun showInformationMessage(context: Context, resourceId: Int) {
        Toast.makeText(context, resourceId, Toast.LENGTH_SHORT).show()
    }
}
