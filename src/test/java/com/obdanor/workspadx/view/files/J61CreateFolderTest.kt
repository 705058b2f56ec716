package com.obdanor.workspadx.view.files

import android.widget.EditText
import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J61: the new-folder dialog makes a folder in a source (device first, then uploaded to the gateway) and in the local box; a name starting with a dot is refused. */
class J61CreateFolderTest : FilesHost() {

    @Test
    fun serverAndLocalBoxFolders() {
        openFiles()
        openServerFolder("Team share", "readme.txt")
        newFolder(serverFiles(), ".hidden")
        assertEquals(app.getString(R.string.name_must_not_begin_with_the_character), dialog().findViewById<EditText>(R.id.editText)!!.error.toString())
        typeName("Minutes")
        waitFor("the new folder in the list") { names(serverFiles()).takeIf { "Minutes" in it } }
        row(serverFiles(), "Minutes").performLongClick()
        menu(serverFiles(), R.id.upload)
        waitFor("the folder on the gateway") { gateway.files("Team share", "").takeIf { "Minutes\\" in it } }

        clickTreeName("LocalBox")
        val localBox = waitForScreen<LocalBoxListFragment>().requireView()
        newFolder(localBox, "Drafts")
        waitFor("the new local folder") { names(waitForScreen<LocalBoxListFragment>().requireView()).takeIf { "Drafts" in it } }
        assertTrue(app.filesDir.walk().any { it.isDirectory && it.name == "Drafts" })
    }
}
