/*
 * Offset action carrying an adapter position; MailSideCalendar dispatches it when a day is clicked
 * or the date changes.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

data class ActionItemClicked(val position: Int) : SideCalendarDispatcherAction()
