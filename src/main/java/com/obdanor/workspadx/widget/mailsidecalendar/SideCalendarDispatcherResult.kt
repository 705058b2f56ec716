/*
 * Holds whether the side calendar must scroll and by how much, with the offset defaulting to zero.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

class SideCalendarDispatcherResult(val isScrollingNeeded: Boolean, val offset: Int = 0)
