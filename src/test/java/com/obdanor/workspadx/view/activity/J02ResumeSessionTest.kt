package com.obdanor.workspadx.view.activity

import android.view.View
import android.widget.EditText
import com.obdanor.workspadx.R
import com.obdanor.workspadx.ShellHost
import com.obdanor.workspadx.view.login.LoginFragment
import com.obdanor.workspadx.view.mail.MailMessagesListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * J02: a new start after a login checks the stored credentials; the first login leaves auto-login
 * off, so the local login screen comes up with the stored user and no server field.
 */
class J02ResumeSessionTest : ShellHost() {

    @Test
    fun newStartAsksForTheLocalLogin() {
        loginAs("alice")
        waitForScreen<MailMessagesListFragment>()
        restart()
        val login = waitForScreen<LoginFragment>().requireView()
        waitFor("stored user") { login.findViewById<EditText>(R.id.loginUserNameEdit).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("alice", login.findViewById<EditText>(R.id.loginUserNameEdit).text.toString())
        assertFalse(login.findViewById<View>(R.id.loginServerUriEdit).isShown)
    }
}
