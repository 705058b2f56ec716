package com.obdanor.workspadx.view.mail

import android.view.View
import com.obdanor.workspadx.R
import org.junit.Test

/** J36: the invited user accepts a meeting from the invitation message. */
class J36MeetingResponseTest : ComposeHost() {

    @Test
    fun acceptAnswersTheOrganizer() {
        loginAs("bob")
        openMessage("Invitation: Project review").requireView().findViewById<View>(R.id.btnMeetingAccept).performClick()
        waitFor("accepted at the organizer") { gateway.attendeeResponse("alice", "Project review", "bob@example.test") == 3 }
    }
}
