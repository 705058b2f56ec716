/*
 * Turns 1-based day-of-week and month numbers into short labels read from the app's string
 * resources through the given Context. Both functions are plain lookups with a fallback, so an
 * out-of-range number still returns a label instead of throwing.
 */
package com.obdanor.workspadx.utils

import android.content.Context
import com.obdanor.workspadx.R

/**
 * dayOfWeek runs from 1 for Monday to 7 for Sunday; any other value, such as 0 or 8, falls through
 * to the Monday string.
 */
fun getDayOfWeekName(dayOfWeek: Int, context: Context): String {
    return when (dayOfWeek) {
        1 -> context.resources.getString(R.string.monday_short)
        2 -> context.resources.getString(R.string.tuesday_short)
        3 -> context.resources.getString(R.string.wednesday_short)
        4 -> context.resources.getString(R.string.thursday_short)
        5 -> context.resources.getString(R.string.friday_short)
        6 -> context.resources.getString(R.string.saturday_short)
        7 -> context.resources.getString(R.string.sunday_short)
        else -> context.resources.getString(R.string.monday_short)
    }
}

/**
 * month is 1-based, so 1 gives the January string and 12 the December string; 0, 13 or a negative
 * value falls back to January.
 */
fun getMonthName(month: Int, context: Context): String {
    return when (month) {
        1 -> context.resources.getString(R.string.january_short)
        2 -> context.resources.getString(R.string.february_short)
        3 -> context.resources.getString(R.string.march_short)
        4 -> context.resources.getString(R.string.april_short)
        5 -> context.resources.getString(R.string.may_short)
        6 -> context.resources.getString(R.string.june_short)
        7 -> context.resources.getString(R.string.jule_short)
        8 -> context.resources.getString(R.string.august_short)
        9 -> context.resources.getString(R.string.september_short)
        10 -> context.resources.getString(R.string.october_short)
        11 -> context.resources.getString(R.string.november_short)
        12 -> context.resources.getString(R.string.december_short)
        else -> context.resources.getString(R.string.january_short)
    }
}
