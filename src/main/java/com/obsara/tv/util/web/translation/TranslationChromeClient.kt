/*
 * Shows a WebView's fullscreen custom view (such as a playing video) inside the activity's
 * video_container, in landscape and immersive system UI, and later puts the screen back as it was.
 * onShowCustomView saves the current orientation and system UI flags before changing them, and
 * keeps the view and its callback. onHideCustomView relies on those saved fields to undo each
 * change and tell the WebView the view is gone. If a view is already shown, a second show request
 * hides the current one instead of showing the new one.
 */
package com.obsara.tv.util.web.translation

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.LinearLayout
import com.obsara.tv.R
import com.obsara.tv.presentation.view.activity.MainActivity
import com.obsara.tv.util.ext.visible

class TranslationChromeClient(private val activity: MainActivity) : WebChromeClient() {
    var mCustomView: View? = null
        private set
    private var mCustomViewCallback: CustomViewCallback? = null
    private var mOriginalOrientation: Int? = null
    private var mOriginalSystemUiVisibility: Int? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        // A new view arriving while one is up is not attached, and its callback is not stored; the
        // existing view is hidden instead.
        if (mCustomView != null) {
            onHideCustomView()
            return
        }

        mCustomView = view
        // The old flags and orientation must be saved before they are overwritten below, or
        // onHideCustomView would have nothing to restore.
        mOriginalSystemUiVisibility = activity.window.decorView.systemUiVisibility
        mOriginalOrientation = activity.requestedOrientation
        activity.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
        mCustomViewCallback = callback
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.layoutParams = params
        // Immersive fullscreen while the video is shown
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
        // The view is added with the same MATCH_PARENT params so it fills the container.
        activity.findViewById<LinearLayout>(R.id.video_container).addView(mCustomView, params)
        activity.findViewById<View>(R.id.video_container).visible(true)
    }

    override fun onHideCustomView() {
        try {
            // With nothing saved, no view was ever shown, so hiding does nothing.
            if (mOriginalOrientation == null && mOriginalSystemUiVisibility == null) {
                return
            }
            activity.findViewById<LinearLayout>(R.id.video_container).removeView(mCustomView)
            activity.findViewById<View>(R.id.video_container).visible(false)
            mCustomView = null
            activity.window.decorView.systemUiVisibility = mOriginalSystemUiVisibility!!
            activity.requestedOrientation = mOriginalOrientation!!
            // Tells the WebView the fullscreen view was dismissed, after the screen state is
            // restored.
            mCustomViewCallback!!.onCustomViewHidden()
            mCustomViewCallback = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
