/*
 * Opens a mail attachment in the viewer and saves it through the folders screen into the local box
 * root. It then checks the copy's bytes on disk.
 */
package com.obdanor.workspadx.view.files

import android.view.View
import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** J68: the viewer's `save_to_localbox` saves the open attachment into the local box folder chosen on the folders screen. */
class J68SaveToLocalBoxTest : FilesHost() {

    @Test
    fun saveAttachment() {
        openAttachmentInViewer()
        menu(viewer().requireView(), R.id.save_to_localbox)
        val folders = waitForScreen<LocalBoxFoldersListFragment>().requireView()
        waitFor("the local box in the tree") { rowTexts(folders).takeIf { "LocalBox" in it } }
        row(folders, "LocalBox").findViewById<View>(R.id.nameContainer).performClick()
        menu(folders, R.id.done)
        waitFor("back in the viewer") { screen() as? FileViewerFragment }
        // The parent name localbox pins the match to the root folder's copy, rather than to any
        // other file that has the same name.
        val saved = waitFor("the copy in the local box") { app.filesDir.walk().firstOrNull { it.name == "q3-figures.csv" && it.parentFile!!.name == "localbox" } }
        assertEquals("region,total\nnorth,120\nsouth,95", saved.readText())
    }
}
