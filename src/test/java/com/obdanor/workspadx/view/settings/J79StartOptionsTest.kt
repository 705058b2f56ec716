package com.obdanor.workspadx.view.settings

import androidx.preference.SwitchPreferenceCompat
import com.obdanor.workspadx.R
import com.obdanor.workspadx.view.login.LoginFragment
import com.obdanor.workspadx.view.mail.MailMessagesListFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J79: "request a password at start" (on after the first login) turned off lets the next start go straight in. */
class J79StartOptionsTest : SettingsHost() {

    @Test
    fun noPasswordIsRequestedOnceTurnedOff() {
        loginAs("alice")
        val settings = openSettings()
        val request = settings.pref(R.string.request_a_password_at_start_key) as SwitchPreferenceCompat
        waitFor("settings read") { request.onPreferenceClickListener }
        assertTrue(request.isChecked)
        settings.tap(R.string.request_a_password_at_start_key)
        assertFalse(request.isChecked)

        nextStart()
        waitForScreen<MailMessagesListFragment>()
        assertFalse(activity.supportFragmentManager.fragments.any { it is LoginFragment })
    }
}
