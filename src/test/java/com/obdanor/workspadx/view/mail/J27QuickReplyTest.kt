package com.obdanor.workspadx.view.mail

import android.widget.EditText
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.db.WorkspadXDatabase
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
        val reply = waitFor("reply delivered") { gateway.messages("bob", "Inbox").firstOrNull { it.endsWith("Quarterly numbers") && it != "Quarterly numbers" } }
        assertTrue(gateway.message("bob", "Inbox", reply)!!["body"]!!.contains("Thanks, got them."))
        waitFor("answered") { gateway.message("alice", "Inbox", "Quarterly numbers")!!["answered"] == "true" }
        waitFor("reply task ended") { WorkspadXDatabase.getInstance(app).openHelper.readableDatabase.query("SELECT COUNT(*) FROM tasks").use { it.moveToFirst() && it.getInt(0) == 0 } }
        assertEquals(listOf(reply), gateway.messages("bob", "Inbox").filter { it.endsWith("Quarterly numbers") && it != "Quarterly numbers" })
    }
}
