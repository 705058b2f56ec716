package com.obdanor.workspadx.view.mail

import com.obdanor.workspadx.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J22: the row menu marks a read message unread and then read again, in the list and on the gateway. */
class J22MarkReadTest : MailListHost() {

    @Test
    fun readMessageIsMarkedUnread() {
        openInbox()
        rowMenu("Order 4711", R.id.mark_message_read)
        waitFor("unread on the gateway") { gateway.message("alice", "Inbox", "Order 4711")!!["read"] == "false" }
        assertFalse(item("Order 4711").isRead)
        // A second change of the same kind on the same message reaches the gateway too.
        rowMenu("Order 4711", R.id.mark_message_read)
        waitFor("read again on the gateway") { gateway.message("alice", "Inbox", "Order 4711")!!["read"] == "true" }
        assertTrue(item("Order 4711").isRead)
    }
}
