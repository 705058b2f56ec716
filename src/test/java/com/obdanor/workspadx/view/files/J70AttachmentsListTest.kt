package com.obdanor.workspadx.view.files

import androidx.appcompat.widget.Toolbar
import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** J70: the attachments folder lists the mail attachments with their subjects; a tap downloads one, the next opens it in the viewer. */
class J70AttachmentsListTest : FilesHost() {

    @Test
    fun listAndOpen() {
        openAttachmentInViewer()
        assertEquals("q3-figures.csv", viewer().requireView().findViewById<Toolbar>(R.id.toolbar).title)
        waitFor("the document loaded") { viewerLoaded() }
    }
}
