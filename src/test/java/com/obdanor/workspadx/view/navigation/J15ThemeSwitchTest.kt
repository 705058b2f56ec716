/*
 * Opens the general settings from the mail list, taps the theme list preference and picks the dark
 * entry in the dialog it shows. The test passes only when a new activity object replaces the one
 * captured before the tap. That new activity must also report DarkAppTheme as its current theme.
 */
package com.obdanor.workspadx.view.navigation

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import com.obdanor.workspadx.AppHost
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.repository.ThemeRepository
import com.obdanor.workspadx.view.mail.MailMessagesListFragment
import com.obdanor.workspadx.view.settings.GeneralSettingsFragment
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** J15: choosing the dark theme in the settings recreates the main screen with the dark theme. */
class J15ThemeSwitchTest : AppHost() {

    @Test
    fun darkThemeRecreatesTheActivity() {
        loginAs("alice")
        waitForScreen<MailMessagesListFragment>()
        activity.findViewById<View>(R.id.settingsButton).performClick()
        val settings = waitFor("settings") { activity.supportFragmentManager.findFragmentByTag(GeneralSettingsFragment.TAG) as? GeneralSettingsFragment }
        val theme = settings.findPreference<ListPreference>(app.getString(R.string.themes_key))!!
        // Kept for an identity check, because activity is read again later and must then be a
        // different object.
        val before = activity
        theme.performClick()
        val choices = waitFor("theme choices") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.listView }
        // The dialog's rows follow the preference's entries, so the index of the dark value is
        // also its row in the list view.
        val dark = theme.findIndexOfValue(ThemeRepository.ThemeType.DARK.value.toString())
        // performItemClick is given the row's view, position and id, as a real tap on the row
        // would pass them.
        choices.performItemClick(choices.getChildAt(dark), dark, choices.getItemIdAtPosition(dark))
        waitFor("recreated in the dark theme") { activity.takeIf { it !== before && it.currentTheme == R.style.DarkAppTheme } }
    }
}
