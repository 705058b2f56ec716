/*
 * Turns the local password on, sets one after a first login and restarts, so the login screen asks
 * for it. Tapping forgot password must show the user name field, hide its own button and leave the
 * stored local password empty. The domain password then logs in again.
 */
package com.obdanor.workspadx.view.login

import android.view.View
import com.obdanor.workspadx.R
import com.obdanor.workspadx.ShellHost
import com.obdanor.workspadx.view.mail.MailMessagesListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** J08: "forgot password" drops the local password; the user name comes back and the domain password logs in. */
class J08ForgotPasswordTest : ShellHost() {

    @Test
    fun forgotPasswordDropsTheLocalPassword() {
        reseed("localpassword=\"false\"" to "localpassword=\"true\"")
        loginAs("alice")
        waitForScreen<MailMessagesListFragment>()
        authInteractor().changeLocalPassword("2468").blockingAwait()
        restart()
        val login = waitForScreen<LoginFragment>().requireView()
        // The wait is until the button is shown, not just until it exists in the view tree.
        waitFor("forgot password button") { login.findViewById<View>(R.id.forgotPasswordButton).takeIf { it.isShown } }.performClick()
        waitFor("user name shown") { login.findViewById<View>(R.id.loginUserNameEdit).isShown }
        assertFalse(login.findViewById<View>(R.id.forgotPasswordButton).isShown)
        assertEquals("", authInteractor().getLocalPassword().blockingGet())
        typePassword("alice-pw")
        waitForScreen<MailMessagesListFragment>()
    }
}
