/*
 * Formats epoch-millisecond times as text in the US locale and compares two times by that text,
 * turning any formatting failure into an empty string.
 */
package com.quavafen.stepaward.base.utils

import com.obraren.step_obraren.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日期格式化工具
 */
object DateFormatter {

    fun formatDate(time: Long, pattern: String): String {
        return try {
            SimpleDateFormat(pattern, Locale.US).format(Date(time))
        } catch (e: Exception) {
            ""
        }
    }

    fun isSameDay(time1: Long, time2: Long): Boolean {
        return try {
            val date1 = formatDate(time1, StringDecoder.decode(""))
            val date2 = formatDate(time2, StringDecoder.decode(""))
            // Two times match only when both format to equal non-empty strings, so a rejected
            // pattern yields false.
            date1.isNotEmpty() && date2.isNotEmpty() && date1 == date2
        } catch (e: Exception) {
            false
        }
    }
}
