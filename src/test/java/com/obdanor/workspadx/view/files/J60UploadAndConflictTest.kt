/*
 * Downloads a file from a source, edits the device copy and uploads it, then makes the server copy
 * newer so that the list shows a conflict. The device edit goes straight to the file found by name
 * under the app's files directory. The conflict is reached by calling the presenter's refresh
 * directly. The dialog is then identified by its positive button text and its message.
 */
package com.obdanor.workspadx.view.files

import android.content.DialogInterface
import android.view.View
import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J60: a downloaded file changed on the device uploads; changed on the server as well, its conflict mark opens the conflict dialog. */
class J60UploadAndConflictTest : FilesHost() {

    @Test
    fun uploadThenConflict() {
        openFiles()
        openServerFolder("Team share", "readme.txt")
        downloadByTap("readme.txt")
        app.filesDir.walk().first { it.name == "readme.txt" }.writeText("Shared files of the team, kept up to date.")
        row(serverFiles(), "readme.txt").performLongClick()
        menu(serverFiles(), R.id.upload)
        waitFor("the new bytes on the gateway") { gateway.file("Team share", "readme.txt")?.let { String(it) }?.takeIf { it.endsWith("up to date.") } }

        // The other client's copy is stamped one hour after now, in seconds since the epoch (now /
        // 1000 + 3600).
        otherClientUploads("bob", "S-TEAM", "readme.txt", "Changed by Bob.", System.currentTimeMillis() / 1000 + 3600)
        // the pull-to-refresh gesture
        (screen() as ServerFilesListFragment).serverFilesListPresenter.onSwipeRefresh()
        waitFor("the conflict mark") { row(serverFiles(), "readme.txt").findViewById<View>(R.id.conflictImageView).takeIf { it.visibility == View.VISIBLE } }.performClick()
        assertEquals(app.getString(R.string.download_to_device), dialogButton(DialogInterface.BUTTON_POSITIVE)!!.text)
        assertTrue(app.getString(R.string.file_modified_on_server) in visibleTexts())
    }
}
