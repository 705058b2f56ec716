package com.obdanor.workspadx.view.files

import androidx.appcompat.widget.Toolbar
import com.obdanor.workspadx.R
import com.obdanor.workspadx.view.assistant.AssistantHost
import org.junit.Assert.assertEquals
import org.junit.Test

/** J74: a file a bot hands out opens in the bottom-sheet viewer with its name and loaded document; its close item closes the sheet. */
class J74BottomSheetViewerTest : AssistantHost() {

    private fun sheet() = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        .firstOrNull { it is BottomSheetFileViewerFragment } as BottomSheetFileViewerFragment?

    @Test
    fun openAndClose() {
        openAssistant()
        tapFile(holidaysOffered(), "holidays.txt")
        val toolbar = waitFor("the bottom sheet") { sheet()?.view }.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("holidays.txt", toolbar.title)
        waitFor("the document loaded") { viewerLoaded() }
        toolbar.menu.performIdentifierAction(R.id.close, 0)
        waitFor("the sheet closed") { sheet() == null }
    }

    /** A sheet's selection popup freezes the viewer's panes with its button; the next popup offers to unfreeze them. */
    @Test
    fun freezePanesReachesTheViewer() {
        openAssistant()
        tapFile(holidaysOffered(), "holidays.xlsx")
        val sheet = waitFor("the bottom sheet") { sheet()?.takeIf { it.view != null } }
        waitFor("the document loaded") { viewerLoaded() }
        assertFreezePanesReachesTheViewer(sheet)
    }
}
