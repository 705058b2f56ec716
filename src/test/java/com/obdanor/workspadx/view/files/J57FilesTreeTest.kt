package com.obdanor.workspadx.view.files

import org.junit.Assert.assertTrue
import org.junit.Test

/** J57: the files tree shows the local box, the attachments and the gateway's sources; a tap on a source loads and expands its folders. */
class J57FilesTreeTest : FilesHost() {

    @Test
    fun treeShowsTheSeededSources() {
        openFiles()
        assertTrue(rowTexts(tree.requireView()).containsAll(listOf("Attachments", "LocalBox", "Team share", "My files")))
        row(tree.requireView(), "Team share").performClick()
        waitFor("the source's folders") { frame(); rowTexts(tree.requireView()).takeIf { it.containsAll(listOf("Reports", "Templates")) } }
    }
}
