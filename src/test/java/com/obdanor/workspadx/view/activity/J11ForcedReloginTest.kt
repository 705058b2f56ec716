package com.obdanor.workspadx.view.activity

import android.accounts.AccountManager
import android.view.View
import android.widget.EditText
import com.obdanor.workspadx.R
import com.obdanor.workspadx.AppHost
import com.obdanor.workspadx.view.login.LoginFragment
import com.obdanor.workspadx.view.mail.MailMessagesListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** J11: when the gateway answers "unauthorized" the app signs out and opens the login, filled in and marking the password. */
class J11ForcedReloginTest : AppHost() {

    @Test
    fun unauthorizedAnswerBringsBackTheLogin() {
        loginAs("alice")
        waitForScreen<MailMessagesListFragment>()
        // the stored password no longer holds (changed on the server)
        val accounts = AccountManager.get(app)
        accounts.setPassword(accounts.getAccountsByType(app.getString(R.string.accountType)).single(), "old-pw")
        activity.findViewById<View>(R.id.calendarButton).performClick()
        val login = waitForScreen<LoginFragment>().requireView()
        val password = login.findViewById<EditText>(R.id.loginPasswordEdit)
        waitFor("password marked wrong") { password.error }
        assertEquals("alice", login.findViewById<EditText>(R.id.loginUserNameEdit).text.toString())
        assertEquals(gateway.uri(), login.findViewById<EditText>(R.id.loginServerUriEdit).text.toString())
    }
}
