/*
 * Download result, holding the file Uri if there is one and a completion flag.
 */
package com.obsara.tv.presentation.view

import android.net.Uri

data class DownloadFileState(
    val uri: Uri? = null,
    val isDownloadComplete: Boolean
)
