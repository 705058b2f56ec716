package com.obdanor.workspadx.view.files

import android.view.View
import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** J65: the local box lists its folders before its files; a folder opens, the sort buttons sort, the back arrow goes up. */
class J65BrowseLocalBoxTest : FilesHost() {

    @Test
    fun browseSortAndBack() {
        openFiles()
        clickTreeName("LocalBox")
        takePhoto(localBox())
        val photo = waitFor("the photo") { names(localBox()).firstOrNull { it.endsWith(".jpg") } }
        newFolder(localBox(), "Trips")
        waitFor("the folder first") { names(localBox()).takeIf { it == listOf("Trips", photo) } }
        menu(localBox(), R.id.sorting)
        localBox().findViewById<View>(R.id.typeSortTextView).performClick()
        assertEquals(listOf("Trips", photo), names(localBox()))
        row(localBox(), "Trips").performClick()
        waitFor("the empty folder") { names(localBox()).takeIf { it.isEmpty() } }
        navigationButton(localBox()).performClick()
        waitFor("the local box again") { names(localBox()).takeIf { it == listOf("Trips", photo) } }
    }
}
