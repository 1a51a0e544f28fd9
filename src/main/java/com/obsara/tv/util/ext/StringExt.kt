/*
 * Checks whether a string is an image or web address.
 */
package com.obsara.tv.util.ext

/**
 * The "http" prefix also matches "https", and "//" accepts protocol-relative addresses.
 */
fun String.isUrl() : Boolean = this.startsWith("http") || this.startsWith("//")
