package com.obdanor.workspadx.view.settings

import android.view.View
import android.view.WindowManager
import androidx.preference.SwitchPreferenceCompat
import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * J80: screenshots turned off secure the window; a service turned off leaves the drawer. The code
 * offers the service switches only to the maker's own accounts (its email and server check), which
 * stays in force: a seeded customer account doesn't see them, so the test calls what the assistant
 * switch calls.
 */
class J80ServiceTogglesTest : SettingsHost() {

    @Test
    fun screenshotsAndAssistantTurnedOff() {
        loginAs("alice")
        val settings = openSettings()
        val screenshots = settings.pref(R.string.screenshots_enabled_key) as SwitchPreferenceCompat
        waitFor("screenshots allowed") { screenshots.onPreferenceChangeListener != null && screenshots.isChecked }
        settings.tap(R.string.screenshots_enabled_key)
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)

        assertFalse(settings.pref(R.string.assistant_enabled_key).isVisible)
        waitFor("assistant in the drawer") { activity.findViewById<View>(R.id.assistantButton).visibility == View.VISIBLE }
        settings.presenter.onAssistantEnabledChanged(false)
        waitFor("assistant gone from the drawer") { activity.findViewById<View>(R.id.assistantButton).visibility == View.GONE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.mailButton).visibility)
    }
}
