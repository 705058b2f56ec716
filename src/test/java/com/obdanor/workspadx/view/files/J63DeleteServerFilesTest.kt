/*
 * Checks the two delete actions on a downloaded server file, in order, on the same row. After
 * "delete local copy", the device copy is gone, the name turns the secondary text color and the
 * gateway still holds the file. After "delete from server and device", both the gateway's listing
 * and the list drop it.
 */
package com.obdanor.workspadx.view.files

import android.content.DialogInterface
import com.obdanor.workspadx.R
import com.obdanor.workspadx.utils.UIUtils
import org.junit.Assert.assertNotNull
import org.junit.Test

/** J63: "delete local copy" removes only the device's copy; "delete from server and device" removes the file on the gateway. */
class J63DeleteServerFilesTest : FilesHost() {

    @Test
    fun deleteLocalCopyThenFromServer() {
        openFiles()
        openServerFolder("Team share", "readme.txt")
        downloadByTap("readme.txt")

        row(serverFiles(), "readme.txt").performLongClick()
        menu(serverFiles(), R.id.delete_local_copy)
        dialogButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        waitFor("the device copy gone") { deviceFile("readme.txt") == null && nameColored("readme.txt", UIUtils.getContentTextColorSecondary(activity)) }
        assertNotNull(gateway.file("Team share", "readme.txt"))

        row(serverFiles(), "readme.txt").performLongClick()
        menu(serverFiles(), R.id.delete_from_server_and_device)
        dialogButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        waitFor("readme.txt gone from the gateway") { gateway.files("Team share", "").takeIf { "readme.txt" !in it } }
        waitFor("readme.txt gone from the list") { names(serverFiles()).takeIf { "readme.txt" !in it } }
    }
}
