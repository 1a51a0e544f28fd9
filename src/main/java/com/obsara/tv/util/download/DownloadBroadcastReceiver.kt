/*
 * Reports the result of one download, the one whose id was given at construction. onReceive drops
 * broadcasts for other ids. For a match, isSuccessful asks DownloadManager for that id's status,
 * and the answer chooses onComplete or onError.
 */
package com.obsara.tv.util.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class DownloadBroadcastReceiver(
    private val correctId: Long,
    private val onComplete: (context: Context?, intent: Intent?) -> Unit,
    private val onError: (context: Context?, intent: Intent?) -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a missing extra gives DEF_ID (-1), so nothing is called unless
        // correctId is also -1.
        val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, DEF_ID) ?: DEF_ID
        if (id == correctId) {
            if (isSuccessful(context, intent))
                onComplete(context, intent)
            else
                onError(context, intent)
        }
    }

    private fun isSuccessful(context: Context?, intent: Intent?): Boolean {
        // Gives false when the intent or action is null, or when the lambda yields null because
        // the download manager or cursor is unavailable.
        return intent?.action?.letActionDownload {
            val downloadManager = getDownloadManager(context)
            val query = DownloadManager.Query()
            query.setFilterById(correctId)
            val cursor = downloadManager?.query(query)

            return@letActionDownload cursor?.run {
                // An empty cursor makes moveToFirst false, so an unknown or removed download
                // counts as an error. The cursor is closed after the read.
                use {
                    moveToFirst() && (
                            DownloadManager.STATUS_SUCCESSFUL == getInt(getColumnIndex(
                            DownloadManager.COLUMN_STATUS
                        )))
                }
            }
        } ?: false
    }

    private fun getDownloadManager(context: Context?): DownloadManager? {
        return context?.applicationContext?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
    }

    companion object {
        private const val DEF_ID: Long = -1
    }
}

/**
 * Passes the action to run when it equals ACTION_DOWNLOAD_COMPLETE and null otherwise; run is
 * called in both cases.
 */
internal fun String?.letActionDownload(run: (String?) -> Boolean?) =
    takeIf { it == DownloadManager.ACTION_DOWNLOAD_COMPLETE }.run { run(this) }
