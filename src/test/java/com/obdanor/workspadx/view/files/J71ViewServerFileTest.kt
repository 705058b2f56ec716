package com.obdanor.workspadx.view.files

import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.obdanor.workspadx.R
import com.privenex.viewer.api.PolarisViewer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** J71: a downloaded server file opens in the built-in viewer: the viewer screen with the document view and the file's title; the engine reports it loaded. */
class J71ViewServerFileTest : FilesHost() {

    @Test
    fun openDownloadedFile() {
        openFiles()
        openServerFolder("Team share", "readme.txt")
        downloadByTap("readme.txt")
        row(serverFiles(), "readme.txt").performClick()
        val viewer = viewer().requireView()
        assertEquals("readme.txt", viewer.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals(1, viewer.findViewById<ViewGroup>(R.id.viewerContainer).childCount)
        waitFor("the document loaded") { viewerLoaded() }
        // openDocument's own check: an empty path opens nothing
        assertFalse(PolarisViewer.create(activity, null, null).openDocument("", null))
        // a turn of the device rebuilds the activity and its screens, the viewer among them
        controller.recreate()
        waitFor("a screen after the rebuild") { screen()?.view }
    }
}
