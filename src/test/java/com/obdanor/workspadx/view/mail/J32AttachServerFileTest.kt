package com.obdanor.workspadx.view.mail

import android.view.View
import com.obdanor.workspadx.R
import com.obdanor.workspadx.screens.fileslistselect.FilesListSelectFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** J32: a server file picked from the compose FAB's Workspad storage is attached and sent. */
class J32AttachServerFileTest : ComposeHost() {

    @Test
    fun serverFileTravelsWithTheMessage() {
        loginAs("alice")
        waitForScreen<MailMessagesListFragment>().requireView().findViewById<View>(R.id.fab).performClick()
        addRecipient(R.id.toEditText, "bob@example.test")
        typeSubject("Team readme")
        val fields = compose().requireView()
        fields.findViewById<View>(R.id.floatingButton).performClick()
        shadowIdle()
        fields.findViewById<View>(R.id.menu1).performClick()
        waitForScreen<FilesListSelectFragment>()
        clickText("Team share")
        clickText("readme.txt")
        // the first tap downloads the file, the next one picks it
        waitFor("picked") { if (screen() is FilesListSelectFragment) { clickText("readme.txt"); null } else screen() as? MailMessageNewFragment }
        waitFor("attachment shown") { visibleTexts().firstOrNull { it.contains("readme") } }
        composeMenu(R.id.send_mail)
        assertEquals("readme.txt", waitFor("delivered") { gateway.message("bob", "Inbox", "Team readme") }["attachments"])
    }
}
