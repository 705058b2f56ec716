/*
 * Downloads a mail attachment and waits until the file has content and its path is stored in the
 * attachments table, then taps clear cache. The toast marks the end of clearing; after it, the
 * file must be gone and every stored path empty.
 */
package com.obdanor.workspadx.view.settings

import com.obdanor.workspadx.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** J84: clear cache deletes the downloaded attachment files and forgets their paths. */
class J84ClearCacheTest : SettingsHost() {

    @Test
    fun clearCacheEmptiesTheAttachments() {
        loginAs("alice")
        clickText("Quarterly numbers")
        clickText("q3-figures.csv")
        // Only files under filesDir are searched, and a zero-length file doesn't count as
        // downloaded.
        val file = waitFor("downloaded") { app.filesDir.walk().firstOrNull { it.name == "q3-figures.csv" && it.length() > 0 } }
        waitFor("its path stored") { db { it.attachmentsDao().getAll()!!.any { a -> a.path == file.path } } }

        openSettings().tap(R.string.clear_cache_key)
        // The checks wait for this toast, since it is the only sign here that clearing has
        // finished.
        waitFor("cache cleared") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.cache_cleared) }
        assertFalse(file.exists())
        assertTrue(db { it.attachmentsDao().getAll()!!.all { a -> a.path.isEmpty() } })
    }
}
