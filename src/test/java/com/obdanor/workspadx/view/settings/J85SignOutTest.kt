package com.obdanor.workspadx.view.settings

import android.accounts.AccountManager
import android.widget.EditText
import androidx.preference.PreferenceManager
import com.obdanor.workspadx.R
import com.obdanor.workspadx.view.login.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J85: sign out returns to the login screen with the account, the database and the preferences
 * cleared. The code keeps the sign-out preference hidden, so the test clicks it where it stands.
 */
class J85SignOutTest : SettingsHost() {

    @Test
    fun signOutClearsEverything() {
        loginAs("alice")
        waitFor("mail stored") { db { it.mailMessagesDao().getAll().isNotEmpty() } }
        assertEquals(1, AccountManager.get(app).accounts.size)

        openSettings().pref(R.string.sign_out_key).performClick()
        val login = waitForScreen<LoginFragment>()
        assertTrue(AccountManager.get(app).accounts.isEmpty())
        assertTrue(db { it.mailMessagesDao().getAll().isEmpty() })
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).all.keys.none { it == "USER_NAME" || it == "POLICY_X" })
        assertEquals("", login.requireView().findViewById<EditText>(R.id.loginUserNameEdit).text.toString())
    }
}
