/*
 * Stateless scrolling action that MailSideCalendar dispatches when a day other than the selected
 * one is clicked.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

object ActionSideCalendarItemClicked : SideCalendarDispatcherScrollingAction()
