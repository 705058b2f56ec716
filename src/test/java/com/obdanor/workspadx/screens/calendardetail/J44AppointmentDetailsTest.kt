/*
 * Opens alice's "Project review" in the calendar and reads its details screen: the text fields,
 * the attendee rows with the organizer first, and the HTML loaded into the body WebView.
 */
package com.obdanor.workspadx.screens.calendardetail

import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.R
import com.obdanor.workspadx.screens.calendarlist.CalendarHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J44: the review's details show its subject, time, place and attendees, the organizer first. */
class J44AppointmentDetailsTest : CalendarHost() {

    @Test
    fun detailsShowTheAttendees() {
        openCalendar("alice")
        val details = openAppointment("Project review").requireView()

        assertEquals("Project review", details.findViewById<TextView>(R.id.subject).text.toString())
        // The range uses an en dash between start and end.
        assertEquals("10:00 – 11:00", details.findViewById<TextView>(R.id.time).text.toString())
        assertEquals("Room 4.12", details.findViewById<TextView>(R.id.location).text.toString())
        // children gives only the rows laid out. CalendarHost's tall h2000dp screen lets all three
        // attendees fit.
        val users = details.findViewById<RecyclerView>(R.id.users).children.toList()
        assertEquals(
            listOf("Organizer: Alice Archer", "Bob Baker", "Carol Client"),
            users.map { it.findViewById<TextView>(R.id.userName).text.toString() }
        )
        assertEquals(
            listOf("alice@example.test", "bob@example.test", "carol@partner.test"),
            users.map { it.findViewById<TextView>(R.id.userEmail).text.toString() }
        )
    }

    @Test
    fun plainTextBodyIsPreformatted() {
        openCalendar("alice")
        val body = openAppointment("Project review").requireView().findViewById<WebView>(R.id.bodyWebView)

        // Reads the last HTML passed to loadDataWithBaseURL, where a plain-text body is expected
        // to sit inside pre tags.
        val page = shadowOf(body).lastLoadDataWithBaseURL.data
        assertTrue(page, "<pre>Walk through the milestones and the open risks.</pre>" in page)
    }
}
