/*
 * Lists stream quality levels, each with a display title and a lookup value; toHLSQuality maps a
 * value string back to its entry.
 */
package com.obsara.tv.util.hls

enum class HLSQuality(val title: String, val value: String) {
    Auto("Авто", "Auto"),
    Quality1080("Наилучшее (1080)", "1080p"),
    Quality720("Высокое (720)", "720p"),
    Quality480("Хорошее (480)", "480p"),
    Quality360("Обычное (360)", "360p"),
    Quality320("Среднее (320)", "320p"),
    Quality240("Низкое (240)", "240p"),
    NoValue("Отсутствует", "none");
}

/**
 * Throws NoSuchElementException when no entry's value matches, e.g. "1440p".
 */
fun String.toHLSQuality(): HLSQuality =
    HLSQuality.values().first { it.value == this }
