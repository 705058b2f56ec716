/*
 * Holds an attendee's name, address and organizer flag; fields left out default to empty strings
 * or false.
 */
package com.obdanor.workspadx.screens.calendardetail.utils

data class CalendarDetailsAttendee(
  val name: String = "",
  val address: String = "",
  val isOrganizer: Boolean = false,
)
