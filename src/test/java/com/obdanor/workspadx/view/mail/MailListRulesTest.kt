package com.obdanor.workspadx.view.mail

import com.obdanor.workspadx.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules and error paths the list's actions rest on (J24, J25). */
class MailListRulesTest : MailListHost() {

    /** J24: a delete the gateway can't take puts the row back. */
    @Test
    fun failedDeleteRestoresTheRow() {
        openInbox()
        gateway.stop()
        rowMenu("Order 4711", R.id.delete_message)
        waitFor("error shown") { visibleTexts().takeIf { activity.getString(R.string.delete_message_error) in it } }
        waitFor("row restored") { "Order 4711" in subjects() }
        assertTrue("Order 4711" in gateway.messages("alice", "Inbox"))
    }

    /** J25: neither Drafts nor the message's own folder can be picked as the target. */
    @Test
    fun draftsAndOwnFolderCannotBePicked() {
        openInbox()
        rowMenu("Order 4711", R.id.move_message)
        val tree = waitForScreen<MailFolderSelectionFragment>().requireView()
        waitFor("folders") { texts(tree).takeIf { "Junk Email" in it } }
        fun enabled(name: String) = findName(tree, name).isEnabled
        assertFalse(enabled("Drafts"))
        assertFalse(enabled("Inbox"))
        assertTrue(enabled("Junk Email"))
    }

    private fun findName(root: android.view.View, name: String): android.view.View =
        if (root is android.widget.TextView && root.text.toString() == name) root
        else (root as android.view.ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { findName(g.getChildAt(it), name) }.getOrNull() } }
}
