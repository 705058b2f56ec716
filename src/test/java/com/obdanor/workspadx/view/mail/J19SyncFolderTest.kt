package com.obdanor.workspadx.view.mail

import gateway.GatewayMailbox
import org.junit.Assert.assertEquals
import org.junit.Test

/** J19: the folder is synced with the server by a pull on the list and when the list starts again. */
class J19SyncFolderTest : MailListHost() {

    @Test
    fun pullBringsNewMail() {
        openInbox()
        GatewayMailbox.arrive(gateway, "alice", "Inbox", "Fresh news", "Carol Client <carol@partner.test>")
        list.mailMessageListPresenter.onSwipeRefreshNew()
        waitFor("new mail") { "Fresh news" in subjects() }
        assertEquals("Fresh news", subjects().first())
    }

    @Test
    fun startBringsNewMail() {
        openInbox()
        controller.pause().stop()
        GatewayMailbox.arrive(gateway, "alice", "Inbox", "Fresh news", "Carol Client <carol@partner.test>")
        controller.restart().resume()
        waitFor("new mail") { "Fresh news" in subjects() }
        assertEquals(listOf("Fresh news", "Password expires soon", "Quarterly numbers", "Order 4711"), subjects())
    }
}
