/*
 * Holds a single callback with an empty default; SymbolSideCalendar supplies it through its change
 * listener.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

interface SideCalendarScrollListener {
    fun onLastElementReached() {}
}
