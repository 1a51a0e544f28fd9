@file:JvmName("HLSQualityKt")

package com.obsara.tv.util.hls

fun String.toHLSQuality(): HLSQuality =
    HLSQuality.values().first { it.value == this }
