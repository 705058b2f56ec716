package com.obdanor.workspadx.view.mail

import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** J26: a message marked undesirable leaves the list and goes to Junk Email on the gateway. */
class J26MoveToSpamTest : MailListHost() {

    @Test
    fun messageGoesToJunk() {
        openInbox()
        rowMenu("Password expires soon", R.id.mark_message_undesirable)
        waitFor("left the list") { "Password expires soon" !in subjects() }
        waitFor("junk on the gateway") { "Password expires soon" in gateway.messages("alice", "Junk Email") }
        assertEquals(listOf("Quarterly numbers", "Order 4711"), gateway.messages("alice", "Inbox"))
    }
}
