/*
 * Holds the separator that the file-name helpers split names on.
 */
package com.obsara.tv.util.ext

internal object FileExtensionsConstant {
    const val DOT_SYMBOL = "."
}
