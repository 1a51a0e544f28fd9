/*
 * Bridges WebView page events to a FragmentBrowser: popups open in a WebView from showWebDialog,
 * load progress goes to onProgressChanged, and camera permission requests and file uploads are
 * handled here. Shared state lives partly on the fragment: uploadMessage holds the page's pending
 * file callback and mCurrentPhotoPath the last camera file. When camera permission is missing, the
 * fragment is asked with request code 666 for a page request or 888 for an upload, and the pending
 * request or callback is kept so it can be answered later. showFilePicker then starts a chooser
 * under code 777.
 */
package com.obsara.tv.util.web.browser

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Message
import android.provider.MediaStore
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.core.content.FileProvider

import com.obsara.tv.ui.FragmentBrowser
import com.obsara.tv.util.ext.askPermissions
import com.obsara.tv.util.ext.hasPermission

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class MyChromeClient(
    private val myFragment: FragmentBrowser,
    private val onProgressChanged: (Int) -> Unit,
    private val showWebDialog: () -> WebView
) : WebChromeClient() {
    /**
     * Set only when a page asks for video capture without camera permission. It is not cleared or
     * answered anywhere in this class.
     */
    var cameraPermissionRequest: PermissionRequest? = null

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        // Handing the new WebView through the WebViewTransport and sending the message makes
        // WebView open the popup in it. Returning true reports that a window was created.
        val newWebView = showWebDialog.invoke()
        val transport: WebView.WebViewTransport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = newWebView
        resultMsg.sendToTarget()
        return true
    }

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        return super.onJsAlert(view, url, message, result)
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // Only RESOURCE_VIDEO_CAPTURE is acted on; a request for other resources alone, such as
        // audio capture, is neither granted nor denied here.
        for (permission in request.resources) {
            when (permission) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                    val requestedPermissions = arrayOf(Manifest.permission.CAMERA)
                    if (!hasPermissions(requestedPermissions)) {
                        // Request code for camera access asked by the page
                        myFragment.askPermissions(
                            requestedPermissions,
                            666
                        )
                        cameraPermissionRequest = request
                    } else {
                        // Grants every resource in the request, including any that are not video.
                        request.grant(request.resources)
                    }
                }
            }
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // newProgress runs from 0 to 100 and is passed on unchanged.
        onProgressChanged.invoke(newProgress)
    }

    override fun onShowFileChooser(
        webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Double check that we don't have any existing callbacks
        if (myFragment.uploadMessage != null) {
            (myFragment.uploadMessage as ValueCallback<Array<Uri>>).onReceiveValue(null)
        }
        // The earlier callback was answered with null first, so the page is not left waiting on it
        // before this one replaces it.
        myFragment.uploadMessage = filePathCallback
        val requestedPermissions = arrayOf(Manifest.permission.CAMERA)
        if (!hasPermissions(requestedPermissions)) {
            // hasPermissions already returns true below API 23, so this branch runs only on M or
            // later and isCapturePermitted is then always true.
            val isCapturePermitted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            if (isCapturePermitted) {
                // Request code for camera access needed by the upload
                myFragment.askPermissions(
                    requestedPermissions,
                    888
                )
            }
        } else {
            // With camera permission held, the chooser opens at once.
            showFilePicker()
        }
        // Returns true in both branches, so WebView keeps waiting on uploadMessage even while
        // permission is being asked with code 888.
        return true
    }

    /**
     * Answers any pending upload with null and clears it, which releases the page's file input
     * without a selection.
     */
    fun cancelCallback() {
        if (myFragment.uploadMessage != null) {
            (myFragment.uploadMessage as ValueCallback<Array<Uri>>).onReceiveValue(null)
        }
        myFragment.uploadMessage = null
    }

    fun showFilePicker() {
        // The prefix is JPEG_ plus the current time in yyyyMMdd_HHmmss form and an underscore;
        // createTempFile appends its own unique digits and the .jpg suffix.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val packageManager: PackageManager = myFragment.requireActivity().packageManager
        // Photos go into the app's private files directory and reach the camera app only through
        // the FileProvider Uri built below.
        val storageDir: File = myFragment.requireContext().filesDir
        val packageName = myFragment.requireContext().packageName

        // Camera
        if (takePictureIntent!!.resolveActivity(packageManager) != null) {
            // Create the file where the photo should go
            var photoFile: File? = null
            try {
                photoFile = File.createTempFile(imageFileName, ".jpg", storageDir)
                takePictureIntent.putExtra("PhotoPath", myFragment.mCurrentPhotoPath)
            } catch (ex: IOException) {
                // On failure photoFile stays null, which removes the camera option below.
                ex.printStackTrace()
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // Stored on the fragment because the camera writes the image to EXTRA_OUTPUT
                // instead of returning it in the result.
                myFragment.mCurrentPhotoPath = photoFile.absolutePath
                // getUriForFile throws IllegalArgumentException if no FileProvider with the
                // authority packageName.provider covers this file.
                val fileUri = FileProvider.getUriForFile(
                    myFragment.requireContext(),
                    "$packageName.provider",
                    photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
                // Lets the camera app write to the content Uri.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            } else {
                // Null leaves the chooser with the file picker only.
                takePictureIntent = null
            }
        }

        // Filesystem.
        val filesystemIntent = Intent(Intent.ACTION_GET_CONTENT)
        // CATEGORY_OPENABLE limits results to content that can be opened as a stream, and the type
        // limits them to images.
        filesystemIntent.addCategory(Intent.CATEGORY_OPENABLE)
        filesystemIntent.type = "image/*"

        // Camera intent, offered only if it could be prepared
        val initialIntents: Array<Intent> =
            if (takePictureIntent != null) arrayOf(takePictureIntent) else emptyArray()

        // Create the chooser
        val chooser = Intent(Intent.ACTION_CHOOSER)
        chooser.putExtra(Intent.EXTRA_INTENT, filesystemIntent)
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents)
        // The chosen result comes back to the fragment under request code 777, and uploadMessage
        // stays pending until then.
        myFragment.startActivityForResult(chooser, 777)
    }

    private fun hasPermissions(permissions: Array<String>): Boolean {
        // Below API 23 permissions are granted at install, so no check is needed.
        return if (
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M
        ) {
            true
        } else {
            var hasPermission = true
            // Every permission must be held; the loop keeps going after a miss, but one missing
            // permission makes the result false.
            for (permission in permissions) {
                if (!myFragment.hasPermission(permission)) {
                    hasPermission = false
                }
            }
            hasPermission
        }
    }
}
