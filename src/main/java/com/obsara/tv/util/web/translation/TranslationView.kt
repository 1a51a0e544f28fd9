package com.obsara.tv.util.web.translation

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The match screen's stream player page: a WebView with scripts, storage and autoplay on.
 */
class TranslationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    init {
        // The stream player page needs scripts and DOM storage to run.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Lets the stream start playing without a tap on the page.
        settings.mediaPlaybackRequiresUserGesture = false
    }
}
