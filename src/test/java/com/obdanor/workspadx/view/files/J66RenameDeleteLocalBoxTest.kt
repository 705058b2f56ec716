package com.obdanor.workspadx.view.files

import android.content.DialogInterface
import com.obdanor.workspadx.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** J66: a local box folder renamed through the rename dialog and then deleted, on the screen and on the device. */
class J66RenameDeleteLocalBoxTest : FilesHost() {

    @Test
    fun renameThenDelete() {
        openFiles()
        clickTreeName("LocalBox")
        newFolder(localBox(), "Trips")
        waitFor("the folder") { names(localBox()).takeIf { "Trips" in it } }
        row(localBox(), "Trips").performLongClick()
        menu(localBox(), R.id.rename)
        waitFor("the rename dialog") { dialog().takeIf { it.isShowing } }
        typeName("Travel")
        waitFor("the renamed folder") { names(localBox()).takeIf { it == listOf("Travel") } }
        assertTrue(app.filesDir.walk().any { it.isDirectory && it.name == "Travel" })
        // the renamed folder stays selected
        menu(localBox(), R.id.delete_local_copy)
        dialogButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        waitFor("the folder gone") { names(localBox()).takeIf { it.isEmpty() } }
        assertTrue(app.filesDir.walk().none { it.name == "Travel" || it.name == "Trips" })
    }
}
