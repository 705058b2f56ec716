/*
 * Sealed base type with no members for actions handed to a side calendar dispatcher.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

sealed class SideCalendarDispatcherAction
