/*
 * Single shared calendar list entry for the case with no appointments.
 */
package com.obdanor.workspadx.screens.calendarlist.utils

object NoAppointmentsViewDto : CalendarViewDto
