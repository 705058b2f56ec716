/*
 * Holds a date value as a Long for a calendar list row, defaulting to zero.
 */
package com.obdanor.workspadx.screens.calendarlist.utils

data class DateViewDto(
    val date: Long = 0
) : CalendarViewDto
