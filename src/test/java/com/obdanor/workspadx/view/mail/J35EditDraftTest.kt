/*
 * Opens the seeded draft from the Drafts folder and checks that its subject, recipient and body
 * come back into the composer. It then types more text and saves on back. The checks show that
 * saving replaced the server's draft rather than adding one.
 */
package com.obdanor.workspadx.view.mail

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.obdanor.workspadx.R
import com.obdanor.workspadx.widget.spannableedittext.ContactChipGroup
import org.junit.Assert.assertEquals
import org.junit.Test

/** J35: a draft opened from the Drafts folder shows its fields, and saving it again updates the same draft. */
class J35EditDraftTest : ComposeHost() {

    @Test
    fun openedDraftIsUpdated() {
        openInbox()
        clickFolder(folderTree().requireView(), "Drafts")
        clickText("Offer (draft)")
        val fields = compose().requireView()
        // Polled rather than read once, since the subject may still be empty when the composer
        // first shows.
        waitFor("draft subject") { fields.findViewById<EditText>(R.id.mailSubject).text.toString() == "Offer (draft)" }
        assertEquals(listOf("carol@partner.test"), fields.findViewById<ContactChipGroup>(R.id.toChipGroup).getEmails().map { it.address })
        waitFor("draft body") { page().document?.body()?.text()?.contains("Dear Carol") }
        page().type("Price: 1200.")
        activity.onBackPressed()
        waitFor("save dialog") { dialogButton(AlertDialog.BUTTON_POSITIVE) }.performClick()
        waitFor("draft updated") { gateway.message("alice", "Drafts", "Offer (draft)")!!["body"]!!.contains("Price: 1200.") }
        // A single entry: a save that added a second draft would leave two subjects here.
        assertEquals(listOf("Offer (draft)"), gateway.messages("alice", "Drafts"))
    }
}
