/*
 * Offset action pairing an item position with an offset; as a data class, it compares by value.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

data class ActionOffsetFound(val position: Int, val offset: Int) : SideCalendarDispatcherAction()
