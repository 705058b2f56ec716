package com.obdanor.workspadx.view.mail

import gateway.GatewayMailbox
import org.junit.Assert.assertTrue
import org.junit.Test

/** J16: the drawer shows the mailbox's folder tree; pulling it down brings a folder made on the server. */
class J16FolderTreeTest : MailListHost() {

    @Test
    fun folderTreeIsShownAndRefreshed() {
        openInbox()
        val tree = folderTree()
        waitFor("folders") { texts(tree.requireView()).takeIf { "Junk Email" in it } }
        assertTrue(texts(tree.requireView()).containsAll(listOf("Inbox", "Sent Items", "Drafts", "Deleted Items", "Junk Email")))

        GatewayMailbox.addFolder(gateway, "alice", "Projects")
        tree.mailFolderListPresenter.onSwipeRefresh()
        waitFor("new folder") { "Projects" in texts(tree.requireView()) }
    }
}
