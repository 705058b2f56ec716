/*
 * Moves a message through the folder selection screen. A folder is added on the gateway before the
 * Inbox opens, and the row menu opens the selection. A tap picks the folder and the toolbar's done
 * item confirms, after which the list comes back.
 */
package com.obdanor.workspadx.view.mail

import androidx.appcompat.widget.Toolbar
import com.obdanor.workspadx.R
import gateway.GatewayMailbox
import org.junit.Assert.assertEquals
import org.junit.Test

/** J25: a message moved to a folder picked on the folder screen leaves the list and moves on the gateway. */
class J25MoveMessageTest : MailListHost() {

    @Test
    fun messageIsMovedToPickedFolder() {
        GatewayMailbox.addFolder(gateway, "alice", "Projects")
        openInbox()
        rowMenu("Order 4711", R.id.move_message)
        val selection = waitForScreen<MailFolderSelectionFragment>()
        clickFolder(selection.requireView(), "Projects")
        val toolbar = selection.requireView().findViewById<Toolbar>(R.id.toolbar)
        // Done stays disabled until a folder is picked, so the test waits for it before acting.
        waitFor("done enabled") { toolbar.menu.findItem(R.id.done)?.isEnabled }
        toolbar.menu.performIdentifierAction(R.id.done, 0)
        waitForScreen<MailMessagesListFragment>()
        waitFor("moved on the gateway") { gateway.messages("alice", "Projects") == listOf("Order 4711") }
        waitFor("left the list") { "Order 4711" !in subjects() }
        assertEquals(listOf("Password expires soon", "Quarterly numbers"), gateway.messages("alice", "Inbox"))
    }
}
