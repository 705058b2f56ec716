/*
 * Drives one source's server files list through opening a folder, a date sort and the back arrow,
 * and checks the names shown after each step. The expected orders are the gateway's seeded
 * contents. The date sort must leave the two entries in Reports in the same order.
 */
package com.obdanor.workspadx.view.files

import android.view.View
import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** J58: a source's files list; a folder opens, the sort buttons sort it, the back arrow goes up again. */
class J58BrowseServerFolderTest : FilesHost() {

    @Test
    fun browseSortAndBack() {
        openFiles()
        openServerFolder("Team share", "Reports", "Templates", "readme.txt")
        assertEquals(listOf("Reports", "Templates", "readme.txt"), names(serverFiles()))
        row(serverFiles(), "Reports").performClick()
        // The exact list match makes the block give null until the folder's own entries have
        // replaced the source's entries.
        waitFor("Reports' files") { names(serverFiles()).takeIf { it == listOf("2024", "summary.txt") } }
        menu(serverFiles(), R.id.sorting)
        serverFiles().findViewById<View>(R.id.dateSortTextView).performClick()
        assertEquals(listOf("2024", "summary.txt"), names(serverFiles()))
        navigationButton(serverFiles()).performClick()
        waitFor("the source's files again") { names(serverFiles()).takeIf { "readme.txt" in it } }
    }
}
