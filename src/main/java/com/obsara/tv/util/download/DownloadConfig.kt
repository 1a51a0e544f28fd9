/*
 * Holds what one file download needs: source, file name, notification settings, a clear-folder
 * flag and callbacks for permission denial, completion and failure. Values are set on a mutable
 * Builder, usually inside createDownloadConfig's lambda, and build copies them into a
 * DownloadConfig whose properties are all read-only.
 */
package com.obsara.tv.util.download

import android.net.Uri

class DownloadConfig private constructor(
    val url: String,
    val fileName: String,
    val ifNotGrantedPermissionCallback: () -> Unit,
    val onCompleteCallback: (uri: Uri, filePath: String) -> Unit,
    val onErrorCallback: () -> Unit,
    val notificationVisibility: Int,
    val title: String,
    val description: String,
    val clearFolder: Boolean
) {

    /**
     * Every field starts with a default (an empty string, 0, false or a no-op callback), so build
     * succeeds even if the caller sets nothing.
     */
    class Builder {

        var clearFolder = false
        var notificationVisibility: Int = 0
        var url = ""
        var fileName = ""
        private var ifNotGrantedPermissionCallback: () -> Unit = {}
        private var onCompleteCallback: (uri: Uri, filePath: String) -> Unit = { _, _ -> }
        private var onErrorCallback: () -> Unit = {}
        var title = ""
        var description = ""

        /**
         * Returns the builder so further calls can be chained.
         */
        fun addIfNotGrantedCallback(callback: () -> Unit) = apply {
            ifNotGrantedPermissionCallback = callback
        }

        fun addOnCompleteCallback(callback: (uri: Uri, filePath: String) -> Unit) {
            onCompleteCallback = callback
        }

        fun addOnErrorCallback(callback: () -> Unit) {
            onErrorCallback = callback
        }

        fun build() = DownloadConfig(
            url, fileName, ifNotGrantedPermissionCallback,
            onCompleteCallback, onErrorCallback, notificationVisibility, title, description, clearFolder
        )
    }

    companion object {
        private const val defaultDomain = ".media-host.example"
    }
}

/**
 * Creates a fresh Builder, runs the caller's block on it, then builds, so each call gives a
 * separate config.
 */
internal fun createDownloadConfig(buildConfig: DownloadConfig.Builder.() -> Unit) =
    DownloadConfig.Builder().apply(buildConfig).build()
