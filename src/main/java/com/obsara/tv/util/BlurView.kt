package com.obsara.tv.util

import android.app.Application
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

class BlurView(val application: Application) {
    private fun renderScriptBlur(bitmap: Bitmap, radius: Int): Bitmap {
        /**
         * Create another bitmap that will hold the results of the filter.
         */
        val blurredBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)

        /**
         * Create the Render Script that will do the blur
         */
        val rs = RenderScript.create(application)

        /**
         * Allocate memory for Renderscript to work with
         */
        val intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val tmpIn = Allocation.createFromBitmap(rs, bitmap)
        val tmpOut = Allocation.createFromBitmap(rs, blurredBitmap)

        /**
         * Set the radius of the blur
         */
        intrinsicBlur.setRadius(radius.toFloat())

        /**
         * Perform the Renderscript
         */
        intrinsicBlur.setInput(tmpIn)
        // ScriptIntrinsicBlur accepts radii only in the range 0 to 25, so larger values fail at
        // setRadius.
        intrinsicBlur.forEach(tmpOut)

        /**
         * Copy the final bitmap created by the out Allocation to the outBitmap
         */
        tmpOut.copyTo(blurredBitmap)
        // The caller's bitmap is recycled here, so it must not be drawn or reused after blurring.
        bitmap.recycle()
        rs.destroy()
        return blurredBitmap
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size, and the input is consumed.
     */
    fun blurBackground(sentBitmap: Bitmap, radius: Int): Bitmap {
        return renderScriptBlur(sentBitmap, radius)
    }
}
