package com.obdanor.workspadx.view.mail

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J34: back on an edited message offers to save it; the draft lands in the server's Drafts with its text,
 * and it stays in the app's own Drafts list when Drafts, never synced before the save, is opened and synced.
 */
class J34SaveDraftTest : ComposeHost() {

    @Test
    fun draftSavedOnBack() {
        loginAs("alice")
        waitForScreen<MailMessagesListFragment>().requireView().findViewById<View>(R.id.fab).performClick()
        addRecipient(R.id.toEditText, "bob@example.test")
        typeSubject("Trip plan")
        typeBody("Day one: the museum.")
        activity.onBackPressed()
        waitFor("save dialog") { dialogButton(AlertDialog.BUTTON_POSITIVE) }.performClick()
        val draft = waitFor("draft on the server") { gateway.message("alice", "Drafts", "Trip plan") }
        assertTrue(draft["body"]!!.contains("Day one: the museum."))
        assertEquals("bob@example.test", draft["to"])
        waitForScreen<MailMessagesListFragment>()
        clickFolder(folderTree().requireView(), "Drafts")
        waitFor("drafts listed") { subjects() == listOf("Trip plan", "Offer (draft)") }
        clickFolder(folderTree().requireView(), "Inbox")
        waitFor("inbox listed") { "Order 4711" in subjects() }
        clickFolder(folderTree().requireView(), "Drafts")
        waitFor("drafts listed again") { subjects() == listOf("Trip plan", "Offer (draft)") }
    }
}
