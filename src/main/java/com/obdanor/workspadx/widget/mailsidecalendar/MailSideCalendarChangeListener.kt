/*
 * Adds date-change callbacks carrying adapter position and scroll direction; onDateScrolled
 * defaults to doing nothing.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

interface MailSideCalendarChangeListener : SideCalendarInterface, SideCalendarScrollListener {
    fun onDateChanged(
        day: Int,
        month: Int,
        year: Int,
        positionInAdapter: Int,
        isScrollUp: Boolean
    )

    fun onDateScrolled(day: Int, month: Int, year: Int) {}
}
