package com.obdanor.workspadx.screens.calendarlist

import com.obdanor.workspadx.R
import org.joda.time.LocalDate
import org.junit.Test

/** J42: Refresh brings an appointment made on the gateway since the calendar was opened. */
class J42CalendarRefreshTest : CalendarHost() {

    @Test
    fun refreshShowsTheNewAppointment() {
        openCalendar("alice")
        gateway.addAppointment("alice", "alice-cal", "Budget call", "day+2 11:00", "day+2 11:30")

        toolbarAction(R.id.menu_action_refresh)
        waitFor("Budget call") { "Budget call" in under(LocalDate.now().plusDays(2)) }
    }
}
