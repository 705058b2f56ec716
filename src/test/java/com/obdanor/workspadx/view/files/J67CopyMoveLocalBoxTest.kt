/*
 * Copies a local box photo into folder A, then moves it into B, and checks both the list and the
 * files on disk. copyOrMove walks the folders screen the same way each time: it opens the LocalBox
 * row, waits for the target folder, picks the folder by its name container and confirms with done.
 */
package com.obdanor.workspadx.view.files

import android.view.View
import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** J67: a local box photo copied into one folder and moved into another through the folders screen's `done`. */
class J67CopyMoveLocalBoxTest : FilesHost() {

    @Test
    fun copyThenMove() {
        openFiles()
        clickTreeName("LocalBox")
        takePhoto(localBox())
        val photo = waitFor("the photo") { names(localBox()).firstOrNull { it.endsWith(".jpg") } }
        newFolder(localBox(), "A")
        waitFor("folder A") { names(localBox()).takeIf { "A" in it } }
        newFolder(localBox(), "B")
        waitFor("folder B") { names(localBox()).takeIf { "B" in it } }

        copyOrMove(photo, R.id.copy, "A")
        waitFor("the list again") { names(localBox()).takeIf { it == listOf("A", "B", photo) } }
        copyOrMove(photo, R.id.move, "B")
        waitFor("the photo moved") { names(localBox()).takeIf { it == listOf("A", "B") } }
        // These are the sorted parent names of every file bearing the photo's name. The result [A,
        // B] means one copy in each folder and none left in any other folder.
        assertEquals(listOf("A", "B"), app.filesDir.walk().filter { it.name == photo }.map { it.parentFile!!.name }.sorted().toList())
    }

    private fun copyOrMove(name: String, action: Int, folder: String) {
        row(localBox(), name).performLongClick()
        menu(localBox(), action)
        val folders = waitForScreen<LocalBoxFoldersListFragment>().requireView()
        waitFor("the local box in the tree") { rowTexts(folders).takeIf { "LocalBox" in it } }
        row(folders, "LocalBox").performClick()
        waitFor("folder $folder in the tree") { rowTexts(folders).takeIf { folder in it } }
        row(folders, folder).findViewById<View>(R.id.nameContainer).performClick()
        menu(folders, R.id.done)
    }
}
