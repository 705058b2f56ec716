/*
 * Checks compose rules on top of ComposeHost. Each test logs in, opens a new message from the
 * list's floating button, drives the fields, the editor page and the toolbar menu, and then
 * asserts on the gateway's folders. The background test moves the activity through its lifecycle
 * with the controller, so the save on stop is checked without leaving the app.
 */
package com.obdanor.workspadx.view.mail

import android.view.View
import android.widget.EditText
import com.obdanor.workspadx.R
import com.obdanor.workspadx.widget.spannableedittext.ContactHintAdapter
import com.obdanor.workspadx.widget.spannableedittext.SpannableEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The compose rules the jobs J28 and J34 rest on: the recipient check, address hints, the draft saved when the app goes to the background. */
class ComposeRulesTest : ComposeHost() {

    private fun newMessage() {
        loginAs("alice")
        waitForScreen<MailMessagesListFragment>().requireView().findViewById<View>(R.id.fab).performClick()
    }

    @Test
    fun sendWithoutRecipientIsRefused() {
        newMessage()
        typeSubject("Nobody")
        typeBody("No one to send to.")
        // Sending is refused: the screen stays on compose, and Sent Items holds only the seeded
        // message it had before.
        assertFalse(composeMenu(R.id.send_mail))
        shadowIdle()
        assertTrue(screen() is MailMessageNewFragment)
        assertEquals(listOf("Lunch on Friday?"), gateway.messages("alice", "Sent Items"))
    }

    @Test
    fun typedAddressGetsHintsFromKnownAddresses() {
        newMessage()
        val to = compose().requireView().findViewById<SpannableEditText>(R.id.toEditText)
        to.requestFocus()
        to.setText("bob")
        val hints = waitFor("hints") { (to.adapter as? ContactHintAdapter)?.takeIf { it.count > 0 } }
        // Header rows of the hint adapter carry no address, so they are skipped before the e-mail
        // of each item is read.
        val emails = (0 until hints.count).filterNot { hints.isHeader(it) }.map { hints.getItem(it).email.toString() }
        assertTrue(emails.toString(), "bob@example.test" in emails)
    }

    @Test
    fun appToBackgroundSavesTheDraft() {
        newMessage()
        addRecipient(R.id.toEditText, "bob@example.test")
        typeSubject("Half written")
        typeBody("To be continued.")
        // Pause and then stop, the order a real move to the background takes; the draft has to be
        // on the gateway once stop has run.
        controller.pause().stop()
        assertTrue(waitFor("draft saved on stop") { gateway.message("alice", "Drafts", "Half written") }["body"]!!.contains("To be continued."))
        // Back in the foreground, the subject field still holds what was typed.
        controller.start().resume()
        assertEquals("Half written", compose().requireView().findViewById<EditText>(R.id.mailSubject).text.toString())
    }
}
