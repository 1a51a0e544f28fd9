/*
 * Formats timestamps in "yyyy-MM-dd'T'HH:mm:ss" form, dropping any "+" offset and shifting the
 * parsed time forward three hours before formatting.
 */
package com.obsara.tv.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun formatDateToHours(time: String, withSpaces: Boolean = true): String {
    val time = time.split("+").firstOrNull() ?: return ""
    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    val date = df.parse(time) ?: return ""

    //+3 hours
    val calendar = Calendar.getInstance()
    calendar.time = date
    // Example: a parsed time of 21:30 becomes "00 : 30", or "00:30" without spaces.
    calendar.add(Calendar.HOUR_OF_DAY, 3)
    val mSCDate = calendar.time
    return SimpleDateFormat(if (withSpaces) "HH : mm" else "HH:mm", Locale.US).format(mSCDate)
}

fun formatDateToDayMonth(time: String): String {
    val time = time.split("+").firstOrNull() ?: return ""

    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    val date = df.parse(time) ?: return ""

    //+3 hours
    val calendar = Calendar.getInstance()
    calendar.time = date
    // The shift can cross midnight, so 23:00 is shown with the next day's dd.MM.
    calendar.add(Calendar.HOUR_OF_DAY, 3)
    val mSCDate = calendar.time
    return SimpleDateFormat("dd.MM", Locale.US).format(mSCDate)
}
