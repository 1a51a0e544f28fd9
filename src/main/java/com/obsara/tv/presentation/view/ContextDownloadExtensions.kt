/*
 * Downloads a file over HTTP into shared storage and opens or shares stored files through other
 * apps. A download starts on a main-thread coroutine and moves to the IO dispatcher for the work.
 * On Android Q and later it saves through MediaStore; before Q it writes a plain file into the
 * public Downloads folder. The result goes back through the config's callbacks on Main. Both save
 * paths return an existing file as complete without writing it again. MediaStore lookups match
 * rows by display name without extension, the same form the MediaStore save stores.
 */
package com.obsara.tv.presentation.view

import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider
import androidx.core.database.getStringOrNull

import com.obsara.tv.util.download.DownloadConfig
import com.obsara.tv.util.ext.getFileNameWithoutExtension
import com.obsara.tv.util.ext.getMimeType

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Returns at once; the outcome arrives only through config.onCompleteCallback or
 * config.onErrorCallback.
 */
fun Context.registerDownload(config: DownloadConfig) = registerDownload(config, context = this)//не убирать this


private fun registerDownload(
    config: DownloadConfig,
    context: Context
) {
    // The scope is never cancelled here. The download runs on the IO dispatcher; the callbacks
    // run on Main.
    MainScope().launch {
        // Network I/O and the whole copy run here, so nothing blocks the main thread.
        withContext(Dispatchers.IO) {
            try {
                // A bad URL fails here with MalformedURLException. Failures while connecting or
                // saving arrive as IOException. That includes the exception rethrown by
                // savedFileByFilePathApi.
                val url = URL(config.url)
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connect()

                // A null stream skips both save paths and goes straight to the error callback.
                connection.inputStream?.use {
                    val result = when {
                        // RELATIVE_PATH and IS_PENDING exist only from Q on, so older versions
                        // take the plain-file path.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                            savedFileByContentResolver(config, it, context)
                        }

                        else -> {
                            savedFileByFilePathApi(config, it, context)
                        }
                    }
                    it.close()
                    withContext(Dispatchers.Main) {
                        // Success needs both a URI and the complete flag. A state without a URI
                        // counts as an error even if it is marked complete.
                        if (result.uri != null && result.isDownloadComplete) {
                            config.onCompleteCallback(
                                result.uri,
                                config.fileName
                            )
                        } else {
                            config.onErrorCallback()
                        }
                    }
                } ?: run {
                    withContext(Dispatchers.Main) { config.onErrorCallback() }
                }
            } catch (malformedURLException: MalformedURLException) {
                Timber.e(malformedURLException)
                withContext(Dispatchers.Main) { config.onErrorCallback() }
            } catch (e: IOException) {
                Timber.e(e)
                withContext(Dispatchers.Main) { config.onErrorCallback() }
            }
        }
    }
}


/**
 * Takes the name from config first and falls back to fileName. With neither, it returns a
 * not-complete state without touching MediaStore.
 */
fun savedFileByContentResolver(
    config: DownloadConfig? = null,
    inputStream: InputStream,
    context: Context, fileName: String? = null
): DownloadFileState {
    val contentResolver = context.contentResolver
    // Inserts and lookups both use the primary external volume, so isFileExist only sees rows that
    // this insert can create.
    val fileCollection = MediaStore.Files.getContentUri("external_primary")
    val realFileName = config?.fileName ?: fileName
    val mimeType = getMimeType(realFileName.orEmpty())
    realFileName?.let {
        val realFileNameWithoutExtension = it.getFileNameWithoutExtension()
        // Any row with the same base name counts as already downloaded, whatever its extension or
        // folder. For example, saving "a.pdf" returns an existing row named "a".
        val existingFile = isFileExist(it, contentResolver, fileCollection)
        if (existingFile.isDownloadComplete) {
            return DownloadFileState(existingFile.uri, true)
        }
        val contentValues = ContentValues().apply {

            // The stored name has no extension. isFileExist and getRealFileFromResolver compare
            // against exactly this form.
            put(MediaStore.MediaColumns.DISPLAY_NAME, realFileNameWithoutExtension)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            // The row is inserted marked as pending while bytes are written. The update below
            // changes that flag to FILE_WRITING_DONE.
            put(MediaStore.MediaColumns.IS_PENDING, DownloadFileConstants.FILE_WRITING_IN_PENDING)
            // A config-driven download goes to Downloads/OBSARA. A call with only a file name
            // goes to Downloads.
            put(MediaStore.MediaColumns.RELATIVE_PATH, getEnvironmentPath(isConfigExist = config != null))
        }
        var newFileUri: Uri? = null
        try {
            newFileUri = contentResolver.insert(fileCollection, contentValues)
                ?: return DownloadFileState(isDownloadComplete = false)
            // Копируем содержимое из входного потока в новый файл
            contentResolver.openFileDescriptor(newFileUri, DownloadFileConstants.FILE_WRITE_MODE)?.use { fd ->
                val outStream = ParcelFileDescriptor.AutoCloseOutputStream(fd)
                // readBytes loads the entire body into memory before the single write.
                outStream.write(inputStream.readBytes())
            } ?: return DownloadFileState(isDownloadComplete = false)
            // Clearing first means the update changes only the pending flag and leaves name, type
            // and path as inserted.
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, DownloadFileConstants.FILE_WRITING_DONE)
            contentResolver.update(newFileUri, contentValues, null, null)

            return DownloadFileState(newFileUri, true)
        } catch (e: IOException) {
            // The unfinished entry is deleted, so a retry does not find it as already downloaded
            Timber.e(e)
            newFileUri?.let { uri -> contentResolver.delete(uri, null, null) }
        }
    }
    // Reached when no name was given or when writing failed with IOException.
    return DownloadFileState(isDownloadComplete = false)
}


/**
 * Finds the first MediaStore row whose display name equals fileName without its extension. It
 * returns a File path under the public storage root built from that row, or null when no row
 * matches.
 */
fun getRealFileFromResolver(resolver: ContentResolver, fileName: String): File? {
    val fileCollection = MediaStore.Files.getContentUri("external_primary")
    var projection = arrayOf(MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH)
    val selection = null
    val selectionArgs = null
    val sortOrder = null
    // No selection is passed, so every row in the collection is read and compared here.
    val query = resolver.query(
        fileCollection, projection, selection, selectionArgs, sortOrder
    )
    val fileNameWithoutExtension = fileName.getFileNameWithoutExtension()
    query?.use { cursor ->
        val idColumn = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
        val nameColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
        val pathColumn = cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH)

        while (cursor.moveToNext()) {
            // The first matching row wins, even when other rows share the same base name in other
            // folders.
            if (fileNameWithoutExtension == cursor.getStringOrNull(nameColumn)) {
                val id = cursor.getStringOrNull(idColumn)
                var path = cursor.getStringOrNull(pathColumn)
                val contentUri: Uri = Uri.withAppendedPath(
                    fileCollection, id
                )
                cursor.close()
                // The returned path is built from the row's relative path and its stored name, the
                // name without its extension. For example, "a.pdf" saved into Downloads becomes
                // Download/a.
                return File(
                    Environment.getExternalStoragePublicDirectory(
                        path ?: getEnvironmentPath(
                            true
                        )
                    ), fileNameWithoutExtension
                )
            }
        }
        cursor.close()
    }
    return null
}


/**
 * Scans the collection for a display name equal to fileName without its extension. On a match it
 * returns the row's content URI marked as complete; otherwise it returns a not-complete state.
 */
fun isFileExist(fileName: String, resolver: ContentResolver, fileCollection: Uri): DownloadFileState {
    val projection = arrayOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DISPLAY_NAME,
    )
    val selection = null
    val selectionArgs = null
    val sortOrder = null
    val query = resolver.query(
        fileCollection, projection, selection, selectionArgs, sortOrder
    )
    val fileNameWithoutExtension = fileName.getFileNameWithoutExtension()
    query?.use { cursor ->
        val idColumn = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
        val nameColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)

        while (cursor.moveToNext()) {
            if (fileNameWithoutExtension == cursor.getStringOrNull(nameColumn)) {
                val id = cursor.getStringOrNull(idColumn)
                // The row id becomes the last path segment. For example, id "42" gives the
                // collection URI followed by "/42".
                val contentUri: Uri = Uri.withAppendedPath(
                    fileCollection, id
                )
                cursor.close()
                return DownloadFileState(contentUri, true)
            }
        }
        cursor.close()
    }
    return DownloadFileState(isDownloadComplete = false)
}

/**
 * Also serves as the fallback folder in getRealFileFromResolver when a row has no relative path.
 */
private fun getEnvironmentPath(isConfigExist: Boolean) = if (isConfigExist) {
    Environment.DIRECTORY_DOWNLOADS + File.separator + DownloadFileConstants.APP_FOLDER_NAME
} else {
    Environment.DIRECTORY_DOWNLOADS
}


/**
 * Used before Q. It writes to the public Downloads folder under the full name, extension included,
 * not in the app subfolder that the MediaStore path uses for config downloads.
 */
fun savedFileByFilePathApi(
    config: DownloadConfig? = null,
    inputStream: InputStream,
    context: Context, fileName: String? = null
): DownloadFileState {
    val realFileName = config?.fileName ?: fileName
    realFileName?.let {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) ?: return DownloadFileState(isDownloadComplete = false)
        if (!dir.exists() || !dir.isDirectory) {
            dir.mkdirs()
        }
        val file = File(dir, it)
        // The URI is built before the file exists and uses the full name as its display name.
        // getUriForFile works on the path and does not need the file yet.
        val fileUri = FileProvider.getUriForFile(context, DownloadFileConstants.FILE_PROVIDER, file, it)
        // An existing file of that name is returned as complete without being rewritten.
        if (!file.exists()) {
            file.createNewFile()
            try {
                FileOutputStream(file).use { output ->
                    with(inputStream) {
                        val buffer = ByteArray(DownloadFileConstants.BUFFER_SIZE)
                        var len: Int
                        // Copies one buffer at a time. The loop ends when read returns -1 at end
                        // of stream, and it also stops on a read of 0.
                        while (read(buffer).also { len = it } > 0) {
                            output.write(buffer, 0, len)
                        }
                        return DownloadFileState(fileUri, true)
                    }
                }
            } catch (e: IOException) {
                // A download broken midway leaves no truncated file that a retry would take as done
                file.delete()
                // Rethrown so that registerDownload's IOException handler reports the error
                // callback.
                throw e
            }

        }
        return DownloadFileState(fileUri, true)

    }
    return DownloadFileState(isDownloadComplete = false)
}


/**
 * Tries to view the file in another app. When no app handles the view intent, it offers a share
 * chooser instead, and error runs only if sharing finds no app either.
 */
fun Context.openOrShareFile(
    uri: Uri, name: String, error: () -> Unit, mimeType: String? = null
) {
    try {
        val intent = Intent()
        intent.apply {
            action = Intent.ACTION_VIEW

            val permissions =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION

            addFlags(permissions)

            // setDataAndType returns the intent, so the right side of ?: runs only when mimeType
            // is null. The type then comes from the URI, or else from the name's extension.
            mimeType?.let { setDataAndType(uri, mimeType) } ?: intent.setDataAndType(
                uri, uri.getMimeType() ?: getMimeType(name)
            )
        }
        this.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Only ActivityNotFoundException leads to sharing. Any other exception is just logged, and
        // error is not called.
        shareDownloadedFile(uri, name, error, mimeType)
    } catch (e: Exception) {
        Timber.e(e, "Ошибки во время открытия файла")
    }
}


/**
 * Shows a chooser with the given title for viewing the file. When no app handles it, nothing
 * happens.
 */
fun Context.openFile(
    uri: Uri,
    name: String,
    title: String
) {
    try {
        val permissions = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_GRANT_READ_URI_PERMISSION

        val intent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(permissions)
            // An unknown or missing extension gives an empty type string.
            setDataAndType(uri, name.getMimeTypeFromName())
        }

        this.startActivity(Intent.createChooser(intent, title))
    } catch (e: ActivityNotFoundException) {
    }
}

/**
 * For example, "movie.mp4" looks up "mp4". A name without a usable extension looks up "", and a
 * null lookup result becomes "".
 */
fun String.getMimeTypeFromName() = MimeTypeMap.getSingleton()
    .getMimeTypeFromExtension(getFileExtensionFromName()) ?: ""

/**
 * "a.pdf" gives "pdf". "noext" and ".hidden" give "" because the last dot must come after the
 * first character. "a." gives "".
 */
fun String.getFileExtensionFromName() = if (isNotEmpty() && lastIndexOf(".") > 0)
    substring(lastIndexOf(".") + 1)
else ""


fun String.getFileNameFromUrl() = if (isNotEmpty() && lastIndexOf("/") > 0) {
    substring(lastIndexOf("/") + 1)
} else {
    ""
}


/**
 * Sends the URI through ACTION_SEND with the name as subject and text. error runs only when no app
 * can receive it.
 */
private fun Context.shareDownloadedFile(
    contentUri: Uri, name: String, error: () -> Unit, mimeType: String?
) {
    try {
        Intent().apply {
            action = Intent.ACTION_SEND
            if (mimeType != null) {
                type = mimeType
            } else {
                type = getMimeType(name)
            }
            putExtra(Intent.EXTRA_STREAM, contentUri)
            putExtra(Intent.EXTRA_SUBJECT, name)
            putExtra(Intent.EXTRA_TEXT, name)
            // Assigning flags replaces any flags set before; only read permission is granted to
            // the receiver.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }.also {
            val chooser = Intent.createChooser(it, name).apply {
                // The chooser needs a new task because the context may not be an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(chooser)
        }
    } catch (e: ActivityNotFoundException) {
        error()
    }
}

private fun getMimeType(fileName: String): String {
    return fileName.getMimeTypeFromName()
}
