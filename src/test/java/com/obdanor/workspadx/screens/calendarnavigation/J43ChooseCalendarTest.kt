/*
 * Checks the calendar drawer. After the calendar opens, a click on the toolbar's image button
 * opens the navigation. Its calendar fragment's list is read once it holds two rows. Picking the
 * second row switches the shown calendar. The test waits for an appointment a week ahead, then
 * checks the toolbar title and that tomorrow has no events.
 */
package com.obdanor.workspadx.screens.calendarnavigation

import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.R
import com.obdanor.workspadx.screens.calendarlist.CalendarHost
import com.obdanor.workspadx.view.navigation.NavigationFragment
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

/** J43: the calendar drawer lists alice's calendars; choosing Team shows its appointments instead. */
class J43ChooseCalendarTest : CalendarHost() {

    @Test
    fun choosingTeamShowsItsAppointments() {
        openCalendar("alice")
        val toolbar = screen()!!.requireView().findViewById<Toolbar>(R.id.toolbar)
        // Takes the first image button among the toolbar's children as the drawer toggle.
        toolbar.children.first { it is ImageButton }.performClick()

        val navigation = activity.supportFragmentManager.fragments.first { it is NavigationFragment }
        val drawer = navigation.childFragmentManager.findFragmentByTag(CalendarNavigationFragment.TAG)!!
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Yields null until exactly two rows are attached, so waitFor keeps retrying until both
        // calendars are shown.
        val calendars = waitFor("calendars") { drawer.children.toList().takeIf { it.size == 2 } }
        assertEquals(listOf("Calendar", "Team"), calendars.map { it.findViewById<TextView>(R.id.name).text.toString() })
        calendars[1].performClick()

        val today = LocalDate.now()
        waitFor("Team offsite") { "Team offsite" in under(today.plusDays(7)) }
        settle()
        assertEquals("Team", toolbar.title)
        // Tomorrow holds the review in the default calendar (see J41), so this shows that
        // calendar's appointments were replaced.
        assertEquals(listOf("No events"), under(today.plusDays(1)))
    }
}
