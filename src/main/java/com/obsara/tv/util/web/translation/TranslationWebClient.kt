/*
 * Toggles a progress bar, the WebView and an error text for page loads under a base url, and keeps
 * navigation inside that url. onPageStarted clears the error flag and shows the progress bar,
 * onReceivedError sets the flag, and onPageFinished reads it to show either the page or the error
 * text.
 */
package com.obsara.tv.util.web.translation

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.obsara.tv.util.ext.visible

class TranslationWebClient(
    private val webviewLoading: ProgressBar,
    private val webview: WebView,
    private val webviewError: TextView,
    private val url: String
) : WebViewClient() {
    var isPageError: Boolean = false

    // Only pages under the base url are loaded inside the WebView
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        val requestUrl: String = request.url.toString()
        // This is a plain string prefix test, so any url that begins with the base string counts
        // as inside it.
        return !requestUrl.startsWith(url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Reset for each load, so an error from the previous page does not hide the next one.
        isPageError = false
        webviewLoading.visible(true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        webview.visible(!isPageError)
        webviewLoading.visible(false)
        webviewError.visible(isPageError)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // Only the flag is set here; the views change when onPageFinished runs.
        isPageError = true
    }
}
