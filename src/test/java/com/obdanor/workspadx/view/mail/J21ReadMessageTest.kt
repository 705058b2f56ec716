package com.obdanor.workspadx.view.mail

import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J21: a message opened from the list shows as a card and is marked read on the gateway. */
class J21ReadMessageTest : MailListHost() {

    @Test
    fun openedMessageIsShownAndMarkedRead() {
        openInbox()
        row("Quarterly numbers").findViewById<android.view.View>(R.id.header).performClick()
        waitForScreen<MailMessageFragment>()
        waitFor("card") { visibleTexts().takeIf { "Quarterly numbers" in it } }
        waitFor("read on the gateway") { gateway.message("alice", "Inbox", "Quarterly numbers")!!["read"] == "true" }
        assertTrue(visibleTexts().any { it.contains("Bob Baker") })
        assertEquals("true", gateway.message("alice", "Inbox", "Quarterly numbers")!!["read"])
    }
}
