package com.obdanor.workspadx.screens.calendarlist.utils

/**
 * A row of the flat calendar list: a date, an appointment or the empty-day placeholder.
 */
interface CalendarViewDto
