package com.obdanor.workspadx.screens.calendarlist

import com.obdanor.workspadx.data.db.entities.AppointmentEntity
import com.obdanor.workspadx.data.dto.DayWithAppointments
import com.obdanor.workspadx.data.dto.ResponseType
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsAdapter.Companion.VIEW_TYPE_APPOINTMENT
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsAdapter.Companion.VIEW_TYPE_DATE
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsAdapter.Companion.VIEW_TYPE_NO_APPOINTMENTS
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J45: how a reply to a meeting changes the rows of the day list. */
@RunWith(RobolectricTestRunner::class)
class CalendarDayListTest {

    // local midnights, in seconds like the list's dates
    private val day1 = LocalDate(2024, 1, 8).toDateTimeAtStartOfDay().millis / 1000
    private val day2 = LocalDate(2024, 1, 9).toDateTimeAtStartOfDay().millis / 1000
    private val day3 = LocalDate(2024, 1, 10).toDateTimeAtStartOfDay().millis / 1000

    private fun appointment(id: String, start: Long, subject: String = id) = AppointmentEntity(
        id = id, subject = subject, start = start, end = start + 3_600,
        organizer = AppointmentEntity.Organizer("org@example.test", "Org"),
        myResponseType = ResponseType.TENTATIVE.value
    )

    private val days = listOf(
        DayWithAppointments(day1, listOf(appointment("a", day1 + 3_600), appointment("b", day1 + 7_200))),
        DayWithAppointments(day2),
        DayWithAppointments(day3, listOf(appointment("c", day3 + 3_600)))
    )

    @Test
    fun acceptKeepsTheRowAndDeclineTakesItOut() {
        val adapter = CalendarAppointmentsAdapter {}
        adapter.setAppointments(days)
        assertEquals(7, adapter.itemCount)

        adapter.updateElement("a", ResponseType.ACCEPT.value)
        assertEquals(7, adapter.itemCount)
        assertEquals(VIEW_TYPE_APPOINTMENT, adapter.getItemViewType(1))

        // one of two on a day: only that row goes
        adapter.updateElement("a", ResponseType.DECLINE.value)
        assertEquals(6, adapter.itemCount)
        assertEquals(VIEW_TYPE_APPOINTMENT, adapter.getItemViewType(1))

        // the last one of a day between two dates: the day shows "no appointments"
        adapter.updateElement("b", ResponseType.DECLINE.value)
        assertEquals(6, adapter.itemCount)
        assertEquals(listOf(VIEW_TYPE_DATE, VIEW_TYPE_NO_APPOINTMENTS, VIEW_TYPE_DATE), (0..2).map { adapter.getItemViewType(it) })

        // an id not in the list changes nothing
        adapter.updateElement("gone", ResponseType.DECLINE.value)
        assertEquals(6, adapter.itemCount)

        // the last one of the list: its day shows "no appointments" too
        adapter.updateElement("c", ResponseType.DECLINE.value)
        assertEquals(6, adapter.itemCount)
        assertEquals(listOf(VIEW_TYPE_DATE, VIEW_TYPE_NO_APPOINTMENTS), (4..5).map { adapter.getItemViewType(it) })
    }
}
