/*
 * Pairs an appointment id with a response type; these default to an empty id and -1.
 */
package com.obdanor.workspadx.screens.calendardetail.utils

data class CalendarOpenedAppointment(
  val id: String = "",
  val responseType: Int = -1,
)
