/*
 * Sends a new message end to end. The test logs in, taps the list's floating button, fills
 * recipient, subject and body through ComposeHost and sends from the toolbar menu. It then reads
 * the delivered copy from the recipient's Inbox and the sender's Sent Items on the gateway.
 */
package com.obdanor.workspadx.view.mail

import android.view.View
import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J28: a new message from the list's button is sent to the second user. */
class J28ComposeSendTest : ComposeHost() {

    @Test
    fun newMessageReachesTheRecipientAndSentItems() {
        loginAs("alice")
        waitForScreen<MailMessagesListFragment>().requireView().findViewById<View>(R.id.fab).performClick()
        addRecipient(R.id.toEditText, "bob@example.test")
        typeSubject("Budget 2025")
        typeBody("Please review the budget.")
        composeMenu(R.id.send_mail)
        waitFor("delivered") { gateway.message("bob", "Inbox", "Budget 2025") }
        val got = gateway.message("bob", "Inbox", "Budget 2025")!!
        assertEquals("alice@example.test", got["from"])
        assertTrue(got["body"]!!.contains("Please review the budget."))
        waitFor("in Sent Items") { gateway.message("alice", "Sent Items", "Budget 2025") }
        // Once the message is sent, the compose screen has closed.
        assertFalse(screen() is MailMessageNewFragment)
    }
}
