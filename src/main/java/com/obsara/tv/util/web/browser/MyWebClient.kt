/*
 * Sends certain links to other apps instead of loading them, tracks whether the current page load
 * hit an error, and reports that with the URL when loading finishes. shouldOverrideUrlLoading
 * checks the URL against a fixed order of suffix and prefix tests and hands a built Intent to
 * startActivity. isPageError is reset in onPageStarted, set in onReceivedError and read in
 * onPageFinished. SSL errors show a dialog whose buttons both cancel the load.
 */
package com.obsara.tv.util.web.browser

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class MyWebClient(
    private val context: Context,
    private val pageFinished: (String, Boolean) -> Unit,
    private val startActivity: (Intent) -> Unit
) : WebViewClient() {

    /**
     * True once an error arrives between onPageStarted and onPageFinished for the current load.
     */
    private var isPageError = false

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()

        // The first matching branch wins, and each match returns true so the WebView does not load
        // the URL itself. The tests are case-sensitive, so "MAILTO:" or ".PDF" fall through to
        // normal loading.
        return when {
            // A suffix test on the whole URL, so a link with a query such as file.pdf?x=1 does not
            // match.
            url.endsWith(".pdf") -> {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(Uri.parse(url), "application/pdf")
                }
                startActivity.invoke(intent)
                true
            }
            // Matches "mailto" even without the colon.
            url.startsWith("mailto") -> {
                val emailIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "plain/text"
                    // Only the "mailto:" text is removed, so query parts such as ?subject= stay in
                    // the recipient string.
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(url.replace("mailto:", "")))
                }
                val intent = Intent.createChooser(emailIntent, "Mail to")
                startActivity.invoke(intent)
                true
            }
            url.startsWith("market:") -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity.invoke(intent)
                true
            }
            // Telegram links are handed to another app by prefix even though they use https.
            url.startsWith("https://t.me") -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity.invoke(intent)
                true
            }
            url.startsWith("tel:") -> {
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse(url)
                }
                startActivity.invoke(intent)
                true
            }
            url.startsWith("whatsapp:") -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity.invoke(intent)
                true
            }
            url.startsWith("viber:") -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity.invoke(intent)
                true
            }
            url.startsWith("tg:") -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity.invoke(intent)
                true
            }
            else -> {
                // Every other URL, including ordinary http and https, loads in this WebView.
                return false
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Reset here so an error from the previous page does not carry over into this load's
        // report.
        isPageError = false
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        pageFinished.invoke(url, isPageError)
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        // This overload reports errors where the main resource could not be loaded.
        super.onReceivedError(view, errorCode, description, failingUrl)
        isPageError = true
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
        val builder = AlertDialog.Builder(context)
        // For example, SSL_EXPIRED gives "The certificate has expired. The page is not opened.";
        // codes not listed, such as SSL_DATE_INVALID, use the generic text.
        val message =
            when (error!!.primaryError) {
                SslError.SSL_NOTYETVALID -> "The certificate is not yet valid."
                SslError.SSL_EXPIRED -> "The certificate has expired."
                SslError.SSL_IDMISMATCH -> "The certificate Hostname mismatch."
                SslError.SSL_UNTRUSTED -> "The certificate authority is not trusted."
                else -> "SSL Certificate error."
            } + " The page is not opened."
        builder.setTitle("SSL Certificate Error")
        builder.setMessage(message)
        // The connection is refused either way; an invalid certificate is never accepted
        builder.setPositiveButton("ok") { _, _ ->
            handler.cancel()
        }
        // This button also cancels. It dismisses the dialog explicitly, while the positive button
        // relies on the dialog's own dismissal.
        builder.setNegativeButton("cancel") { dialog, _ ->
            handler.cancel()
            dialog.dismiss()
        }
        val dialog = builder.create()
        // The context must be able to show a dialog, such as an Activity.
        dialog.show()
    }
}
