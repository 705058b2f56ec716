package com.obdanor.workspadx.view.mail

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** J30: forwarding a message with its attachment, chosen in the include dialog. */
class J30ForwardTest : ComposeHost() {

    @Test
    fun forwardIncludesTheOriginalAttachment() {
        loginAs("alice")
        val card = openMessage("Quarterly numbers").requireView()
        card.findViewById<View>(R.id.floatingButton).performClick()
        card.findViewById<View>(R.id.menu2).performClick()
        waitFor("include dialog") { dialogButton(AlertDialog.BUTTON_POSITIVE) }.performClick()
        addRecipient(R.id.toEditText, "bob@example.test")
        waitFor("attachment downloaded, send enabled") { composeMenu(R.id.send_mail) }
        val sent = waitFor("forward delivered") { gateway.message("bob", "Inbox", "Fw: Quarterly numbers") }
        assertEquals("q3-figures.csv", sent["attachments"])
        waitFor("original forwarded") { gateway.message("alice", "Inbox", "Quarterly numbers")!!["forwarded"] == "true" }
    }
}
