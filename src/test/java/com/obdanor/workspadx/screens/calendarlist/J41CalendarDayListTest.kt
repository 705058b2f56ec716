package com.obdanor.workspadx.screens.calendarlist

import androidx.recyclerview.widget.LinearLayoutManager
import org.joda.time.DateTimeConstants.FRIDAY
import org.joda.time.DateTimeConstants.MONDAY
import org.joda.time.DateTimeConstants.WEDNESDAY
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J41: Today shows the week from today on, each day with its appointments (alice's weekly standup on
 * Monday, Wednesday and Friday, the review tomorrow, the dentist in three days) or "No events";
 * scrolling to the end loads two more weeks.
 */
class J41CalendarDayListTest : CalendarHost() {

    @Test
    fun appointmentsStandUnderTheirDays() {
        openCalendar("alice")

        val today = LocalDate.now()
        val expected = (0..6).map { d ->
            listOfNotNull(
                "Team standup".takeIf { today.plusDays(d).dayOfWeek in listOf(MONDAY, WEDNESDAY, FRIDAY) },
                "Project review".takeIf { d == 1 },
                "Dentist".takeIf { d == 3 }
            ).ifEmpty { listOf("No events") }
        }
        assertTrue(rows().first().startsWith(header(today)))
        assertEquals(expected, (0..6).map { under(today.plusDays(it)) })

        // the list ends the day before a month from today; its end brings the next weeks, the standup goes on
        val count = list().adapter!!.itemCount
        list().scrollToPosition(count - 1)
        waitFor("more weeks") { list().adapter!!.itemCount > count }
        (list().layoutManager as LinearLayoutManager).scrollToPositionWithOffset(count, 0)
        waitFor("the next days") { rows().take(2).any { it.startsWith(header(today.plusMonths(1))) } }
        val monday = today.plusMonths(1).plusWeeks(1).withDayOfWeek(MONDAY)
        assertEquals(listOf("Team standup"), under(monday))
    }
}
