/*
 * Maps recurrence patterns to the string codes "0" through "6", so lookups compare text rather
 * than integers.
 */
package com.obdanor.workspadx.data.dto

enum class AppointmentRecurrenceType(val value: String) {
    UNKNOWN("0"),
    DAILY_PATTERN("1"),
    WEEKLY_PATTERN("2"),
    MONTHLY_PATTERN("3"),
    RELATIVE_MONTHLY_PATTERN("4"),
    YEARLY_PATTERN("5"),
    RELATIVE_YEARLY_PATTERN("6")
}
