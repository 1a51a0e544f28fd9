/*
 * Shared download constants: buffer size, app folder name, file write mode, charset, request
 * header name and value, file provider authority, and two file-writing status flags.
 */
package com.obsara.tv.presentation.view

internal object DownloadFileConstants {
    const val ZERO_VALUE = 0
    const val BUFFER_SIZE = 1024
    const val APP_FOLDER_NAME = "OBSARA"
    const val FILE_WRITE_MODE = "wt"
    const val CHARSET_UTF_8 = "UTF-8"
    const val CONTENT_TYPE_VALUE = "application/json; utf-8"
    const val CONTENT_TYPE_NAME = "Content-Type"
    const val FILE_PROVIDER = "com.obsara.tv.provider"

    const val FILE_WRITING_DONE = 0
    const val FILE_WRITING_IN_PENDING = 1
}
