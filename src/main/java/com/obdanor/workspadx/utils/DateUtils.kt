package com.obdanor.workspadx.utils

import android.content.Context
import android.text.Spanned
import android.text.format.DateFormat
import androidx.core.text.HtmlCompat
import com.obdanor.workspadx.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

object DateUtils {
    /**
     * Locale.US keeps the weekday as the English abbreviation that DayOfWeek.getValue matches.
     * Another locale could give names it does not know.
     */
    private val dateFormatWeekDay = SimpleDateFormat("yyyy-MM-dd HH:mmZ EEE", Locale.US)
    private val logTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.US)

    private const val LOGS_SEND_FILENAME_DATETIME_FORMAT = "ddMMyy_HHmmss"

    const val COMMON_DATE_TIME_PATTERN = "dd/MMMM/yyyy HH:mm"

    /**
     * The final L makes the product a Long: 1000 * 60 * 60 * 24 = 86,400,000.
     */
    const val MILLIS_IN_DAY = 1000 * 60 * 60 * 24L

    // dd.MM.yyyy 15.09.2020
    private val allDayFormatter: SimpleDateFormat
        get() = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())


    // dd.MM.yyyy HH:mm or hh:mma, e.g. 03.01.2020 16:43 / 03:55PM
    private fun getCompleteDateFormatter(context: Context): SimpleDateFormat {
        val f = if (android.text.format.DateFormat.is24HourFormat(context))
            SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
        else SimpleDateFormat("dd.MM.yyyy hh:mma", Locale.getDefault())
        return f
    }

    private fun getEndTimeFormatter(context: Context): SimpleDateFormat {
        val f = if (android.text.format.DateFormat.is24HourFormat(context))
            SimpleDateFormat("HH:mm", Locale.getDefault())
        else SimpleDateFormat("hh:mma", Locale.getDefault())
        return f
    }

    fun getAllDayText(context: Context, startDate: Date): Spanned {
        return HtmlCompat.fromHtml(context.getString(R.string.meeting_date_all_day, allDayFormatter.format(startDate)), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun getCompleteDateText(context: Context, startDate: Date, endDate: Date): Spanned {
        return HtmlCompat.fromHtml(context.getString(R.string.meeting_date, getCompleteDateFormatter(context).format(startDate), getCompleteDateFormatter(context).format(endDate)), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * The start gets the full date and time and the end only the time, for ranges within one day.
     */
    fun getSameDayFormatter(context: Context, startDate: Date, endDate: Date): Spanned {
        return HtmlCompat.fromHtml(context.getString(R.string.meeting_date, getCompleteDateFormatter(context).format(startDate), getEndTimeFormatter(context).format(endDate)), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Convert client time in millisecond to server time in seconds
     */
    @JvmStatic
    fun c2s(clientTime: Long): Long = clientTime / 1000

    /**
     * Parses the day of week from the abbreviated weekday name of the date
     */
    fun getDayOfWeek(date: Date): DayOfWeek? {
        // the weekday name follows "yyyy-MM-dd HH:mm+zzzz "
        val source = dateFormatWeekDay.format(date).substring(22)
        // Date, time and the Z offset take 10 + 1 + 5 + 5 + 1 = 22 characters, so index 22 is the
        // first weekday letter.
        val res = DayOfWeek.getValue(source)
        return res
    }

    fun toString(date: Date): String = logTimeFormat.format(date)

    /**
     * Determine if two [Date]s are in same day
     */
    fun isSameDay(day1: Date, day2: Date) = org.apache.commons.lang3.time.DateUtils.isSameDay(day1, day2)

    /**
     * Day of week e.g. SUN, MON
     */
    enum class DayOfWeek(private val value: String) {
        SUN("Sun"), MON("Mon"), TUE("Tue"), WED("Wed"), THU("Thu"), FRI("Fri"), SAT("Sat");

        override fun toString(): String = value

        companion object {
            fun getValue(str: String): DayOfWeek? {
                for (v in values()) {
                    // This is a prefix match, so text after the abbreviation is ignored. No match
                    // returns null.
                    if (str.startsWith(v.value))
                        return v
                }

                return null
            }
        }
    }

    fun convertEpochToHoursAndMinutes(epoch: Long): String {
        // The epoch is in seconds. Hour and minute come out in the device's default time zone.
        return DateTime(epoch * 1000).toLocalDateTime().toString(DateTimeFormat.forPattern("HH:mm"))
    }

    /**
     * @param format Time format
     * @param time Time of the second type is a server, and of the millisecond type is a client's one
     */
    fun isTimeOfCurrentYear(time: Long, format: TimeFormat): Boolean {
        // Both years are taken in the default time zone.
        val year = DateTime.now().year()
        val timeFormatted = timeToFormatted(time, format)
        val yearTime = DateTime(timeFormatted).year()
        return year == yearTime
    }

    /**
     * @param seconds Time in seconds
     * @param pattern Date-time pattern
     */
    fun toDateString(seconds: Long, pattern: String): String = DateTime(seconds * 1000).toLocalDateTime().toString(DateTimeFormat.forPattern(pattern))

    fun toDateString(seconds: Long): String = DateTime(seconds * 1000).toLocalDateTime().toString(DateTimeFormat.forPattern(COMMON_DATE_TIME_PATTERN))

    /**
     * Formats this time in seconds with [COMMON_DATE_TIME_PATTERN]
     */
    fun Long.toDateCommonString(): String = DateTime(this * 1000).toLocalDateTime().toString(DateTimeFormat.forPattern(COMMON_DATE_TIME_PATTERN))

    /**
     * @param format Time format
     * @param time Time of the second type is a server, and of the millisecond type is a client's one
     */
    fun isToday(time: Long, format: TimeFormat): Boolean {
        val timeFormatted = timeToFormatted(time, format)
        val thisDateTime = DateTime(timeFormatted).toLocalDate()
        return thisDateTime == DateTime.now().toLocalDate()
    }

    /**
     * @param format Time format
     * @param time Time of the second type is a server, and of the millisecond type is a client's one
     */
    fun isWeekend(time: Long, format: TimeFormat): Boolean {
        val timeFormatted = timeToFormatted(time, format)
        val thisDateTime = DateTime(timeFormatted)

        val dayOfWeek = thisDateTime.dayOfWeek().get()
        // Joda numbers Monday as 1 through Sunday as 7, so only 6 and 7 count as weekend.
        return dayOfWeek > 5
    }

    fun toSeparatorString(seconds: Long): String {
        return toDateString(seconds, "E, dd MMMM")
    }

    /**
     * @return Current device time in seconds
     */
    fun now() = System.currentTimeMillis() / 1000

    /**
     * Going through now() drops the milliseconds, so the ddMMyy_HHmmss name has whole-second
     * precision.
     */
    fun getLogsSendFilename() = DateTime(now() * 1000).toLocalDateTime().toString(DateTimeFormat.forPattern(LOGS_SEND_FILENAME_DATETIME_FORMAT))

    /**
     * Convert server time in seconds to client time in milliseconds
     */
    @JvmStatic
    fun s2c(serverTime: Long): Long = serverTime * 1000

    /**
     * Convert time of the given format to milliseconds
     */
    private fun timeToFormatted(time: Long, format: TimeFormat): Long {
        var timeFormatted = time
        when (format) {
            // Seconds are scaled to milliseconds, and millis pass through unchanged.
            TimeFormat.SECOND -> timeFormatted *= 1000
            TimeFormat.MILLIS -> {
            }
        }
        return timeFormatted
    }

    enum class TimeFormat {
        SECOND, MILLIS
    }
}
