package com.obdanor.workspadx.view.mail

import androidx.appcompat.widget.Toolbar
import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** J17: a folder picked in the drawer becomes the list's folder. */
class J17OpenFolderTest : MailListHost() {

    @Test
    fun pickedFolderIsListed() {
        openInbox()
        clickFolder(folderTree().requireView(), "Sent Items")
        waitFor("sent items listed") { subjects() == listOf("Lunch on Friday?") }
        assertEquals("Sent Items", list.requireView().findViewById<Toolbar>(R.id.toolbar).title)
    }
}
