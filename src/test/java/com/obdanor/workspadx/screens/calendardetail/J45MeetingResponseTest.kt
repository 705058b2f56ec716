package com.obdanor.workspadx.screens.calendardetail

import android.content.DialogInterface
import android.view.View
import com.obdanor.workspadx.R
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsFragment
import com.obdanor.workspadx.screens.calendarlist.CalendarHost
import org.joda.time.LocalDate
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * J45: bob accepts alice's review from his calendar and the gateway records it; declining asks first,
 * then records it and takes the meeting out of his day.
 */
class J45MeetingResponseTest : CalendarHost() {

    private fun bobsAnswer() = gateway.attendeeResponse("alice", "Project review", "bob@example.test")

    @Test
    fun acceptThenDeclineWithConfirmation() {
        openCalendar("bob")
        val details = openAppointment("Project review").requireView()

        details.findViewById<View>(R.id.accept).performClick()
        waitFor("accepted on the gateway") { bobsAnswer() == 3 }

        details.findViewById<View>(R.id.decline).performClick()
        waitFor("the question") { dialogButton(DialogInterface.BUTTON_POSITIVE) }.performClick()
        waitFor("declined on the gateway") { bobsAnswer() == 4 }
        waitForScreen<CalendarAppointmentsFragment>()
        val tomorrow = waitFor("tomorrow's rows") { under(LocalDate.now().plusDays(1)).ifEmpty { null } }
        assertFalse("Project review" in tomorrow)
    }
}
