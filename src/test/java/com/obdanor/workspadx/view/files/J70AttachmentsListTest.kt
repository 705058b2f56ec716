package com.obdanor.workspadx.view.files

import androidx.appcompat.widget.Toolbar
import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J70: the attachments folder lists the mail attachments with their subjects; a tap downloads one, the next opens it in the viewer. */
class J70AttachmentsListTest : FilesHost() {

    @Test
    fun listAndOpen() {
        openFiles(mailFirst = "Quarterly numbers")
        clickTreeName("Attachments")
        val list = { waitForScreen<FileAttachmentsListFragment>().requireView() }
        waitFor("the attachment") { rowTexts(list()).takeIf { it.containsAll(listOf("q3-figures.csv", "Quarterly numbers")) } }
        row(list(), "q3-figures.csv").performClick()
        waitFor("the attachment on the device") { deviceFile("q3-figures.csv")?.takeIf { it.startsWith("region,total") } }
        // A tap opens the file once the app has stored its path; before that it toggles the download.
        waitFor("the viewer") {
            row(list(), "q3-figures.csv").performClick()
            runCatching { waitFor("the viewer after a tap", 3000) { screen() as? FileViewerFragment } }.getOrNull()
        }
        assertEquals("q3-figures.csv", viewer().requireView().findViewById<Toolbar>(R.id.toolbar).title)
        waitFor("the document loaded") { viewerLoaded() }
    }
}
