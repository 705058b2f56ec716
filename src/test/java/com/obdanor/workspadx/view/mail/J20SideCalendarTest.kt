/*
 * Checks that the side calendar scrolls the mail list. Three messages are placed four, five and
 * six days back, and the Inbox is opened with six rows. The calendar's change listener is then
 * called directly with the day five days ago. The test idles the main looper in steps until that
 * day's row is the first fully visible one.
 */
package com.obdanor.workspadx.view.mail

import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.R
import com.obdanor.workspadx.widget.mailsidecalendar.MailSideCalendar
import gateway.GatewayMailbox
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J20: a day picked on the side calendar scrolls the list to that day's first message. */
class J20SideCalendarTest : MailListHost() {

    @Test
    fun pickedDayScrollsTheList() {
        GatewayMailbox.arrive(gateway, "alice", "Inbox", "Weekly report", "bob@example.test", "day-4 10:00")
        GatewayMailbox.arrive(gateway, "alice", "Inbox", "Team lunch", "bob@example.test", "day-5 12:00")
        GatewayMailbox.arrive(gateway, "alice", "Inbox", "Travel plans", "bob@example.test", "day-6 08:00")
        openInbox(count = 6)
        // Five days back is the day of "Team lunch".
        val day = LocalDate.now().minusDays(5)
        // The calendar reports the day its scroll settled on (a drag that Robolectric can't make).
        activity.findViewById<MailSideCalendar>(R.id.mailSideCalendar).mailSideCalendarChangeListener!!
            .onDateChanged(day.dayOfMonth, day.monthOfYear, day.year, 10, false)
        val layout = list.requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager as LinearLayoutManager
        // Sorted newest first, the three seeded rows and the day-4 message come before it, so
        // "Team lunch" is row 4. Each check idles 100 ms so the smooth scroll can advance.
        waitFor("scrolled to the day") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); layout.findFirstCompletelyVisibleItemPosition() == 4 }
        assertEquals("Team lunch", list.mailsAdapter!!.items[layout.findFirstCompletelyVisibleItemPosition()].subject)
    }
}
