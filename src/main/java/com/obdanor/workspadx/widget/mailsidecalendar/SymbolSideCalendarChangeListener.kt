/*
 * Listener contract that adds symbol change and optional symbol scroll callbacks to the
 * side-calendar and scroll callbacks.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

interface SymbolSideCalendarChangeListener : SideCalendarInterface, SideCalendarScrollListener {
    fun onSymbolChanged(symbol: String, positionInAdapter: Int)
    fun onSymbolScrolled(symbol: String) {}
}
