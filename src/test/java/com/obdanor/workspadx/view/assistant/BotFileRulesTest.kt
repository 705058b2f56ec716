package com.obdanor.workspadx.view.assistant

import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.io.File

/** The name a bot gives its file: only its last segment names the saved file, and a name with none fails the saving. */
class BotFileRulesTest : AssistantHost() {

    private val botFolder get() = File(app.filesDir, "storage/localbox/Assistant/Helpdesk")

    @Test
    fun fileStaysInTheBotFolder() {
        openAssistant()
        tapFile(holidaysOffered(), "../../holidays.txt")
        waitFor("saved") { app.getString(R.string.file_saved) in visibleTexts() }
        assertEquals(listOf("holidays.txt"), botFolder.list()!!.toList())
        assertFalse(File(app.filesDir, "storage/holidays.txt").exists())
    }

    @Test
    fun nameWithoutAFileFailsTheSaving() {
        openAssistant()
        tapFile(holidaysOffered(), "..")
        waitFor("saving failed") { app.getString(R.string.saving_failed) in visibleTexts() }
        assertEquals(0, botFolder.list()?.size ?: 0)
    }
}
