/*
 * Logs in and waits on the first mail list for the list-style dialog, found under
 * ListStyleDialogFragment.TAG. It picks the compact option and closes the dialog with done. The
 * choice is then read back from the default shared preferences, where it is stored as the string
 * form of the style's value.
 */
package com.obdanor.workspadx.view.navigation

import android.view.View
import androidx.preference.PreferenceManager
import com.obdanor.workspadx.AppHost
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.repository.ThemeRepository
import com.obdanor.workspadx.view.mail.MailMessagesListFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** J14: on the first mail list the style dialog asks for compact or detailed items; the choice is kept. */
class J14ListItemStyleTest : AppHost() {

    @Test
    fun compactChoiceIsKept() {
        loginAs("alice")
        val list = waitForScreen<MailMessagesListFragment>()
        // The dialog is looked up in the list's child fragment manager, not the activity's.
        val dialog = waitFor("style dialog") { list.childFragmentManager.findFragmentByTag(ListStyleDialogFragment.TAG) as? ListStyleDialogFragment }
        dialog.requireView().findViewById<View>(R.id.compact).performClick()
        dialog.requireView().findViewById<View>(R.id.doneButton).performClick()
        // The preference is read only after the dialog is gone, so the done click has been
        // handled.
        waitFor("dialog closed") { list.childFragmentManager.findFragmentByTag(ListStyleDialogFragment.TAG) == null }
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Compares strings, because the stored entry is the enum's value turned to text.
        assertEquals(ThemeRepository.ListItemStyle.COMPACT_LITE.value.toString(), prefs.getString(app.getString(R.string.list_item_style_key), null))
    }
}
