package com.obdanor.workspadx.view.settings

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.obdanor.workspadx.R
import com.obdanor.workspadx.view.login.LoginFragment
import com.obdanor.workspadx.view.mail.MailMessagesListFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * J78: a local password set on the dialog, then changed with OK pressed at once, is asked for at the next start and
 * unlocks the app; removed with OK pressed at once, and no dialog's pending password check throws once it is closed.
 */
class J78LocalPasswordTest : SettingsHost() {

    @Test
    fun localPasswordIsAskedForAtTheNextStart() {
        val thrown = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown += e }
        seedAlice("localpassword" to "true")
        loginAs("alice")
        val settings = openSettings()
        settings.tap(R.string.set_local_password_key)
        settings.passwordDialog("Lantern-Quartz-82", "Lantern-Quartz-82")
        waitFor("change offered") { settings.pref(R.string.change_local_password_key).isVisible }
        settings.tap(R.string.change_local_password_key)
        val change = settings.passwordDialog("Harbor-Violet-57", "Harbor-Violet-57", ok = false)
        change.findViewById<EditText>(R.id.oldPasswordEditText).setText("Lantern-Quartz-82")
        change.findViewById<Button>(R.id.okButton).performClick()

        nextStart()
        val login = waitForScreen<LoginFragment>().requireView()
        waitFor("local password asked") { login.findViewById<EditText>(R.id.loginUserNameEdit).visibility == View.GONE }
        login.findViewById<EditText>(R.id.loginPasswordEdit).setText("Harbor-Violet-57")
        login.findViewById<Button>(R.id.loginOnlineButton).performClick()
        waitForScreen<MailMessagesListFragment>()
        val again = openSettings().apply { tap(R.string.remove_local_password_key) }
        again.passwordDialog("Harbor-Violet-57")
        waitFor("password removed") { again.pref(R.string.set_local_password_key).isVisible }
        Thread.sleep(600)
        assertEquals(emptyList<Throwable>(), thrown)
    }
}
