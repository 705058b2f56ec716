package com.obdanor.workspadx.view.mail

import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.R
import gateway.GatewayMailbox
import org.junit.Assert.assertEquals
import org.junit.Test

/** J18: the Inbox lists the last week's messages first; scrolling to the end brings older ones. */
class J18MessageListTest : MailListHost() {

    @Test
    fun olderMessagesComeWithTheScroll() {
        GatewayMailbox.arrive(gateway, "alice", "Inbox", "Old minutes", "Bob Baker <bob@example.test>", "day-12 10:00")
        openInbox()
        list.requireView().findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(2)
        waitFor("older message") { "Old minutes" in subjects() }
        assertEquals(listOf("Password expires soon", "Quarterly numbers", "Order 4711", "Old minutes"), subjects())
    }
}
