package com.obdanor.workspadx.view.files

import android.content.Intent
import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J73: `open_in` on a selected local box file offers it to other apps: ACTION_VIEW of its FileProvider URI, readable by them. */
class J73OpenInTest : FilesHost() {

    @Test
    fun openInAnotherApp() {
        val photo = selectedLocalBoxPhoto()
        menu(localBox(), R.id.open_in)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("com.obdanor.workspadx.fileprovider", view.data!!.authority)
        assertTrue(view.data!!.path!!.endsWith(photo))
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals(4, app.contentResolver.openInputStream(view.data!!)!!.use { it.readBytes().size })
    }
}
