package com.obdanor.workspadx.view.files

import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.obdanor.workspadx.R
import com.privenex.office.evengine.EvInterface
import com.privenex.viewer.api.PolarisViewer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

    /** A sheet's selection popup freezes the viewer's panes with its button; the next popup offers to unfreeze them. */
    @Test
    fun freezePanesReachesTheViewer() {
        otherClientUploads("alice", "S-TEAM", "figures.xlsx", "region,total", System.currentTimeMillis() / 1000)
        openFiles()
        openServerFolder("Team share", "figures.xlsx")
        downloadByTap("figures.xlsx")
        row(serverFiles(), "figures.xlsx").performClick()
        val viewer = viewer()
        waitFor("the document loaded") { viewerLoaded() }
        assertFreezePanesReachesTheViewer(viewer)
    }

    /** The engine reads a chart's border back by the type it was set with: 0 the plot's, 1 the frame's. */
    @Test
    fun chartBorderReadsBackByItsType() {
        val engine = EvInterface.getInterface(app)
        engine.ISetChartBorder(0, true, false)
        assertTrue(engine.IGetChartBorder(0))
        assertFalse(engine.IGetChartBorder(1))
    }
}
