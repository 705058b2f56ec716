package com.obdanor.workspadx.view.mail

import android.widget.EditText
import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J27: a quick reply typed under a message in the list reaches the sender once and marks the
 * message answered; its task leaves the stored queue, so no later start sends it again.
 */
class J27QuickReplyTest : MailListHost() {

    @Test
    fun quickReplyReachesTheSender() {
        openInbox()
        row("Quarterly numbers").findViewById<android.view.View>(R.id.btn_quick_reply).performClick()
        row("Quarterly numbers").findViewById<EditText>(R.id.et_quick_reply).setText("Thanks, got them.")
        row("Quarterly numbers").findViewById<android.view.View>(R.id.btn_send_reply).performClick()
        val reply = waitFor("reply delivered") { repliesTo("Quarterly numbers").firstOrNull() }
        assertTrue(gateway.message("bob", "Inbox", reply)!!["body"]!!.contains("Thanks, got them."))
        waitFor("answered") { gateway.message("alice", "Inbox", "Quarterly numbers")!!["answered"] == "true" }
        waitFor("reply task ended") { storedTasks() == 0 }
        assertEquals(listOf(reply), repliesTo("Quarterly numbers"))
    }
}
