package com.obdanor.workspadx.view.mail

import android.widget.TextView
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.view.files.FileViewerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

/** J37: a mail attachment downloads on a tap and opens in the file viewer on the next one. */
class J37OpenAttachmentTest : ComposeHost() {

    @Test
    fun attachmentDownloadsAndOpens() {
        loginAs("alice")
        openMessage("Quarterly numbers")
        clickText("q3-figures.csv")
        // A tap opens the file once the app has stored its path (the name turns to the primary color); before, it stops the download.
        val file = waitFor("downloaded") {
            val name = findShown(activity.window.decorView) { it is TextView && it.text.toString() == "q3-figures.csv" } as TextView
            app.filesDir.parentFile!!.walk().firstOrNull { it.name == "q3-figures.csv" && it.length() > 0 }
                ?.takeIf { name.currentTextColor == UIUtils.getTextPrimaryColor(activity) }
        }
        assertEquals("region,total\nnorth,120\nsouth,95", file.readText())
        clickText("q3-figures.csv")
        assertEquals(file.path, File(waitForScreen<FileViewerFragment>().filePath).path)
    }
}
