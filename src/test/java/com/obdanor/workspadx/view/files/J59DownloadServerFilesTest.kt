package com.obdanor.workspadx.view.files

import com.obdanor.workspadx.R
import org.junit.Test

/** J59: a tap on a server file downloads it to the device with its bytes; a selected folder downloads with its files. */
class J59DownloadServerFilesTest : FilesHost() {

    @Test
    fun fileAndFolderDownload() {
        openFiles()
        openServerFolder("Team share", "Reports")
        row(serverFiles(), "Reports").performClick()
        waitFor("Reports' files") { names(serverFiles()).takeIf { it == listOf("2024", "summary.txt") } }
        row(serverFiles(), "summary.txt").performClick()
        waitFor("summary.txt on the device") { deviceFile("summary.txt")?.takeIf { it == "Revenue grew 4% over the last quarter." } }
        row(serverFiles(), "2024").performLongClick()
        menu(serverFiles(), R.id.download)
        waitFor("annual.csv on the device") { deviceFile("annual.csv")?.takeIf { it == "year,revenue\n2024,1200" } }
    }
}
