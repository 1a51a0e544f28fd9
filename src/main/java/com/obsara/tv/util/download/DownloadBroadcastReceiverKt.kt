package com.obsara.tv.util.download

import android.app.DownloadManager

/**
 * Passes the action to run only when it is ACTION_DOWNLOAD_COMPLETE; any other action reaches run
 * as null.
 */
internal fun String?.letActionDownload(run: (String?) -> Boolean?) =
    takeIf { it == DownloadManager.ACTION_DOWNLOAD_COMPLETE }.run { run(this) }
