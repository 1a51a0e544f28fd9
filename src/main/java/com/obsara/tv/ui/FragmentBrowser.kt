/*
 * Shows a web page in a fragment, starting from the URL passed in its arguments, and switches
 * between the WebView and an error view as each page finishes with or without an error. It
 * remembers the last page that loaded cleanly and reloads it after an error or on reconnect. Popup
 * windows opened by the page appear in full-screen dialogs, and each dialog has its own WebView,
 * clients and last-good URL. Cookies are accepted and are flushed after each good page, on pause
 * and on destroy. Permission and activity results are passed back to MyChromeClient and to the
 * pending upload callback, so initialize must have run first, because myChrome and initialUrl are
 * lateinit.
 */
package com.obsara.tv.ui

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.Window
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.core.content.FileProvider
import androidx.core.os.bundleOf

import com.obsara.tv.R
import com.obsara.tv.databinding.FragmentBrowserBinding
import com.obsara.tv.presentation.view.activity.MainActivity
import com.obsara.tv.util.IOnBackPressed
import com.obsara.tv.util.base.BaseFragment
import com.obsara.tv.util.ext.isNetworkConnected
import com.obsara.tv.util.ext.safeStart
import com.obsara.tv.util.ext.setMargins
import com.obsara.tv.util.ext.visible
import com.obsara.tv.util.ext.visibleFragment
import com.obsara.tv.util.web.browser.MyChromeClient
import com.obsara.tv.util.web.browser.MyWebClient

import java.io.File

class FragmentBrowser : BaseFragment<FragmentBrowserBinding>(R.layout.fragment_browser),
    IOnBackPressed {

    /**
     * Set once in initialize from the fragment arguments; reading it before then throws.
     */
    private lateinit var initialUrl: String

    /**
     * Only onPageFinished sets this, and only for a page that loaded without error; onReconnect
     * prefers it over initialUrl.
     */
    private var lastSuccessfulUrl: String? = null

    private lateinit var myClient: MyWebClient
    private lateinit var myChrome: MyChromeClient
    /**
     * Read by onActivityResult when the picker result has no data string; the file at this path is
     * turned into a content URI.
     */
    var mCurrentPhotoPath: String? = null
    /**
     * Pending file-chooser callback; onActivityResult answers it once and then clears it.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null

    override fun onReconnect() {
        super.onReconnect()
        binding?.webview?.loadUrl(lastSuccessfulUrl ?: initialUrl)
    }

    override fun FragmentBrowserBinding.initialize() {
        // Throws if the fragment was not built through newInstance, because the argument would be
        // missing.
        initialUrl = arguments?.getString(INITIAL_URL)!!

        setupViews()

        setupWebview()
    }

    private fun setupViews() {
        // The cast throws if the host activity is not MainActivity.
        with(requireActivity() as MainActivity) {
            val topPadding = getStatusBarHeight()
            val bottomPadding =
                requireContext().resources.getDimension(R.dimen.full_bottom_nav_height).toInt()
            // All three views get the same margins, so the error view and the progress bar cover
            // the same area as the web content.
            listOf(binding?.error, binding?.webviewContainer, binding?.progress).forEach {
                it?.setMargins(0, 0, topPadding, bottomPadding)
            }
        }
    }

    private fun setupWebview() {
        // Kept in a field because onRequestPermissionsResult later reaches its camera request and
        // file picker.
        myChrome = MyChromeClient(
            myFragment = this,
            onProgressChanged = {
                onProgressChanged(
                    binding?.progress,
                    it
                )
            },
            showWebDialog = {
                showWebDialog()
            }
        )
        myClient = MyWebClient(
            context = requireContext(),
            pageFinished = { url, error ->
                onPageFinished(url, error)
            },
            startActivity = {
                requireActivity().safeStart(it)
            }
        )
        // Settings and clients are applied before the first load, so the first page already
        // reports progress and completion.
        applySettings(binding?.webview, myChrome, myClient)

        reloadWebView()
    }

    private fun reloadWebView() {
        binding?.webview?.loadUrl(initialUrl)
    }

    private fun applySettings(
        webView: WebView?,
        chromeClient: WebChromeClient?,
        client: WebViewClient?
    ) {
        // With no WebView there is nothing to configure, and cookie setup is skipped too.
        webView ?: return

        with(webView.settings) {
            mediaPlaybackRequiresUserGesture = false
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            loadsImagesAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            useWideViewPort = true
            // Together with the next line, this lets pages open new windows, which WebView reports
            // to the chrome client.
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
            loadWithOverviewMode = true
            allowFileAccess = true
            // Removes the WebView marker from the user agent, e.g. "(Linux; Android 11; wv)"
            // becomes "(Linux; Android 11)".
            userAgentString = userAgentString.replace("; wv)", ")", false)
            databaseEnabled = true
            javaScriptEnabled = true
        }

        webView.apply {
            if (client != null) webViewClient = client
            if (chromeClient != null) webChromeClient = chromeClient
            overScrollMode = View.OVER_SCROLL_NEVER
            setBackgroundColor(this@FragmentBrowser.resources.getColor(R.color.dark_white))
        }

        // CookieSyncManager.getInstance throws unless createInstance has run, so this comes before
        // startSync here and in syncCookies.
        CookieSyncManager.createInstance(requireContext())

        CookieManager.getInstance().setAcceptCookie(true)
        CookieSyncManager.getInstance().startSync()
        // Third-party cookie acceptance is set per WebView, so each dialog WebView needs this call
        // as well.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
    }

    // Opens a popup window in a full-screen dialog and returns its WebView
    private fun showWebDialog(): WebView {
        // Captured by the client below, so each dialog tracks its own last good page apart from
        // the fragment.
        var lastGoodUrl: String? = null
        val offerView =
            layoutInflater.inflate(R.layout.dialog_offer, null, false)
        val web = offerView.findViewById<WebView>(R.id.webview)
        val progressBar = offerView.findViewById<ProgressBar>(R.id.progress)
        // The field keeps only the most recently opened dialog, and that is the one closeDialog
        // dismisses.
        webDialog = Dialog(requireContext(), android.R.style.ThemeOverlay)
        webDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        webDialog?.setOwnerActivity(requireActivity())
        webDialog?.setContentView(offerView)
        val client = MyWebClient(
            context = requireContext(),
            pageFinished = { url, error ->
                // On error go back to the last page loaded in the dialog, or close it if none
                // or if that page is the one that failed
                if (error) {
                    if (lastGoodUrl == null || url == lastGoodUrl) {
                        closeDialog()
                    } else {
                        // Reloading the last good URL keeps the dialog open after a failed
                        // navigation; with no good page to go back to there is nothing to show,
                        // so the dialog closes.
                        web.loadUrl(lastGoodUrl!!)
                    }
                } else {
                    lastGoodUrl = url
                }
            },
            startActivity = {
                closeDialog()
                requireActivity().safeStart(it)
            }
        )
        // A popup opened from inside this dialog calls showWebDialog again and gets its own
        // dialog.
        val chromeClient = MyChromeClient(
            myFragment = this,
            onProgressChanged = {
                onProgressChanged(
                    progressBar,
                    it
                )
            },
            showWebDialog = {
                showWebDialog()
            }
        )
        applySettings(
            webView = web,
            chromeClient = chromeClient,
            client = client
        )
        webDialog?.show()

        // The caller receives this WebView to host the new window's content.
        return web
    }

    private var webDialog: Dialog? = null

    private fun onProgressChanged(progressBar: ProgressBar?, newProgress: Int) {
        try {
            // The bar shows only below 80 percent; e.g. 79 shows it and 80 hides it.
            progressBar?.visible(newProgress < 80)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onPageFinished(url: String, error: Boolean) {
        // Client callbacks can arrive after the fragment is detached, when requireActivity would
        // throw.
        if (!isAdded) return
        binding?.webview?.visible(!error)
        binding?.error?.visible(error)
        if (error) {
            // A failed load in the main view also dismisses any open popup dialog.
            closeDialog()
            val isNetAvailable: Boolean = requireActivity().isNetworkConnected()
            // Retries the last good page only when online and when it is not the page that just
            // failed; otherwise the error view stays until onReconnect reloads.
            if (lastSuccessfulUrl != null && isNetAvailable && url != lastSuccessfulUrl
            ) {
                binding?.webview?.loadUrl(lastSuccessfulUrl!!)
            }
        } else {
            // Remembers the good page and persists its cookies right away.
            lastSuccessfulUrl = url
            syncCookies()
        }
    }

    private fun pause() {
        // Cookies are written out before the WebView is paused.
        syncCookies()

        try {
            binding?.webview?.onPause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resume() {
        try {
            binding?.webview?.onResume()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        syncCookies()
        // The dialog is dismissed before the fragment goes away, so it does not outlive its owner.
        closeDialog()

        super.onDestroy()
    }

    private fun closeDialog() {
        try {
            // If dismiss throws, the reference is kept, because the line that clears it is
            // skipped.
            webDialog?.dismiss()
            webDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun syncCookies() {
        // flush writes cookies in memory to persistent storage.
        CookieManager.getInstance().flush()
        CookieSyncManager.getInstance().startSync()
    }

    override fun onPause() {
        pause()

        super.onPause()
    }

    override fun onResume() {
        resume()
        super.onResume()
    }

    override fun onBackPressed(): Boolean {
        // Back is handled only while this fragment is the visible one; true means the WebView went
        // back a page, and false leaves the back press to the caller.
        return if (requireActivity().visibleFragment() is FragmentBrowser) {
            if (binding?.webview?.canGoBack() == true) {
                binding?.webview?.goBack()
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 666 answers the camera permission request made by the page, and 888 answers the storage
        // check needed before the file picker opens.
        when (requestCode) {
            666 -> {
                // deny holds the first result that was not granted, so a single refusal denies the
                // whole request.
                val deny = grantResults.find { it != PackageManager.PERMISSION_GRANTED }

                if (deny == null) {
                    // Grants exactly the resources the page asked for.
                    myChrome.cameraPermissionRequest?.grant(myChrome.cameraPermissionRequest?.resources)
                } else {
                    myChrome.cameraPermissionRequest?.deny()
                }
            }

            888 -> {
                val deny = grantResults.find { it != PackageManager.PERMISSION_GRANTED }

                if (deny == null) {
                    myChrome.showFilePicker()
                } else {
                    // Declining lets the chrome client cancel its pending file request.
                    myChrome.cancelCallback()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 777 is the file-chooser result, and it is handled only while a callback is waiting.
        if (requestCode == 777 && uploadMessage != null) {
            var results: Array<Uri>? = null
            if (resultCode == RESULT_OK) {
                try {
                    // A picked file arrives as a data string; otherwise the result is taken to be
                    // a camera capture written to mCurrentPhotoPath.
                    if (data != null && data.dataString != null) {
                        results = arrayOf(Uri.parse(data.dataString))
                    } else {
                        if (mCurrentPhotoPath != null) {
                            // The content URI authority is the app package name followed by
                            // ".provider".
                            val uri = FileProvider.getUriForFile(
                                requireContext(),
                                requireContext().packageName + ".provider",
                                File(mCurrentPhotoPath)
                            )
                            results = arrayOf(uri)

                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // Delivers null on cancel or failure, so the page still gets an answer, then clears
            // the callback so it is answered only once.
            uploadMessage?.onReceiveValue(results)
            uploadMessage = null
        }
    }

    companion object {

        private const val INITIAL_URL = "INITIAL_URL"

        /**
         * The only path that sets INITIAL_URL, which initialize depends on.
         */
        fun newInstance(initialUrl: String) = FragmentBrowser().apply {
            arguments = bundleOf(INITIAL_URL to initialUrl)
        }
    }
}
