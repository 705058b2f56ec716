package com.obdanor.workspadx.view.settings

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.obdanor.workspadx.R
import com.obdanor.workspadx.view.login.LoginFragment
import com.obdanor.workspadx.view.mail.MailMessagesListFragment
import org.junit.Test

/** J78: a local password set on the dialog is asked for at the next start and unlocks the app. */
class J78LocalPasswordTest : SettingsHost() {

    @Test
    fun localPasswordIsAskedForAtTheNextStart() {
        seedAlice("localpassword" to "true")
        loginAs("alice")
        val settings = openSettings()
        settings.tap(R.string.set_local_password_key)
        settings.passwordDialog("Lantern-Quartz-82", "Lantern-Quartz-82")
        waitFor("change offered") { settings.pref(R.string.change_local_password_key).isVisible }

        nextStart()
        val login = waitForScreen<LoginFragment>().requireView()
        waitFor("local password asked") { login.findViewById<EditText>(R.id.loginUserNameEdit).visibility == View.GONE }
        login.findViewById<EditText>(R.id.loginPasswordEdit).setText("Lantern-Quartz-82")
        login.findViewById<Button>(R.id.loginOnlineButton).performClick()
        waitForScreen<MailMessagesListFragment>()
    }
}
