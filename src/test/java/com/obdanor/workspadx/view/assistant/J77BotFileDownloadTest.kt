package com.obdanor.workspadx.view.assistant

import com.obdanor.workspadx.view.files.BottomSheetFileViewerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

/** J77: a file a bot offers in the chat downloads into the local box's folder of that bot and opens in the bottom sheet. */
class J77BotFileDownloadTest : AssistantHost() {

    @Test
    fun offeredFileIsSavedAndOpened() {
        openAssistant()
        tapFile(holidaysOffered(), "holidays.txt")
        waitFor("bottom sheet") { activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .firstOrNull { it is BottomSheetFileViewerFragment } }
        val saved = File(app.filesDir, "storage/localbox/Assistant/Helpdesk/holidays.txt")
        assertEquals("Jan 1 New Year\nDec 25 Christmas", saved.readText())
    }
}
