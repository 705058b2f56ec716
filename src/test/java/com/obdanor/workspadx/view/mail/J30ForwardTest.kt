/*
 * Forwards a message with its attachment. After the include dialog the recipient is added and send
 * is retried until it is accepted. The gateway then shows the attachment's file name and the
 * original marked as forwarded.
 */
package com.obdanor.workspadx.view.mail

import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** J30: forwarding a message with its attachment, chosen in the include dialog. */
class J30ForwardTest : ComposeHost() {

    @Test
    fun forwardIncludesTheOriginalAttachment() {
        loginAs("alice")
        forwardWithAttachments("Quarterly numbers")
        addRecipient(R.id.toEditText, "bob@example.test")
        // Send is refused while the attachment is still downloading, so the call is repeated.
        waitFor("attachment downloaded, send enabled") { composeMenu(R.id.send_mail) }
        val sent = waitFor("forward delivered") { gateway.message("bob", "Inbox", "Fw: Quarterly numbers") }
        assertEquals("q3-figures.csv", sent["attachments"])
        waitFor("original forwarded") { gateway.message("alice", "Inbox", "Quarterly numbers")!!["forwarded"] == "true" }
    }
}
