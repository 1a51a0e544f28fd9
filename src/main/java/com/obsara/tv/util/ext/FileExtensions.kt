/*
 * Derives MIME types from a Uri's extension, opens an intent through a chooser, and splits file
 * names at their last dot.
 */
package com.obsara.tv.util.ext

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap

internal fun Uri.getMimeType(): String? {
    val extension = MimeTypeMap.getFileExtensionFromUrl(this.toString())
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
}

/**
 * Uses contains rather than startsWith, so any MIME type holding "image/" counts.
 */
internal fun Uri.isImage(): Boolean {
    val mimeType = this.getMimeType()
    return mimeType != null && mimeType.contains("image/")
}

/**
 * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
 */
internal fun Context.openFile(intent: Intent, title: String) {
    val newIntent = Intent
        .createChooser(intent, title)

    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    startActivity(newIntent)
}

/**
 * A dot at index 0 does not count, so ".bashrc" keeps its whole name and has an empty extension.
 * "a.tar.gz" splits into "a.tar" and ".gz", with the extension keeping its dot.
 */
internal fun String.getFileNameWithoutExtension(): String {
    return when {
        isEmpty() -> ""
        lastIndexOf(FileExtensionsConstant.DOT_SYMBOL) > 0 -> {
            substring(0, lastIndexOf(FileExtensionsConstant.DOT_SYMBOL))
        }
        else -> this
    }
}

internal fun String.getFileExtension(): String {
    return when {
        isEmpty() -> ""
        lastIndexOf(FileExtensionsConstant.DOT_SYMBOL) > 0 -> {
            substring(lastIndexOf(FileExtensionsConstant.DOT_SYMBOL))
        }
        else -> ""
    }
}
