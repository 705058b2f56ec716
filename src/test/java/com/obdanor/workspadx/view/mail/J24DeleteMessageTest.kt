package com.obdanor.workspadx.view.mail

import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** J24: a message deleted from the row menu leaves the list and goes to Deleted Items on the gateway. */
class J24DeleteMessageTest : MailListHost() {

    @Test
    fun deletedMessageGoesToDeletedItems() {
        openInbox()
        rowMenu("Order 4711", R.id.delete_message)
        waitFor("left the list") { "Order 4711" !in subjects() }
        waitFor("deleted on the gateway") { gateway.messages("alice", "Deleted Items") == listOf("Order 4711") }
        assertEquals(listOf("Password expires soon", "Quarterly numbers"), gateway.messages("alice", "Inbox"))
    }
}
