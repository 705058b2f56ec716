/*
 * Checks the login screen's rules through the shell host. Each test starts the app, drives the
 * login form by typing and clicking, and then asserts on the shown views, toasts, dialog buttons,
 * the account manager and the stored local password. The lockout test first changes the seeded
 * server settings. It then logs in, sets a local password and restarts, so its rules are checked
 * on a second start rather than the first.
 */
package com.obdanor.workspadx.view.login

import android.accounts.AccountManager
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.obdanor.workspadx.R
import com.obdanor.workspadx.ShellHost
import com.obdanor.workspadx.view.mail.MailMessagesListFragment
import com.obdanor.workspadx.view.navigation.NavigationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The rules the login jobs (J02-J08) rest on: the first start, the form's checks, the gateway's refusal and the local lockout. */
class LoginRulesTest : ShellHost() {

    @Test
    fun freshStartShowsTheServerLogin() {
        launch()
        val login = waitForScreen<LoginFragment>().requireView()
        assertTrue(login.findViewById<View>(R.id.loginServerUriEdit).isShown)
        // The navigation fragment is already present beside the login screen before any account
        // exists.
        assertTrue(activity.supportFragmentManager.fragments.any { it is NavigationFragment })
    }

    @Test
    fun emptyServerFieldIsRefused() {
        launch()
        typeLogin("alice", "alice-pw", "")
        val login = waitForScreen<LoginFragment>().requireView()
        assertNotNull(login.findViewById<EditText>(R.id.loginServerUriEdit).error)
        // No dialog with a positive button was opened, so the form stopped at its own check and
        // did not go on to the certificate step.
        assertNull(dialogButton(AlertDialog.BUTTON_POSITIVE))
    }

    @Test
    fun wrongPasswordIsRefusedByTheGateway() {
        launch()
        typeLogin("alice", "wrong-pw")
        waitFor("certificate dialog") { dialogButton(AlertDialog.BUTTON_POSITIVE) }.performClick()
        // the gateway's 4011 comes with its details, which the login screen shows
        assertEquals("wrong user name or password", waitFor("refusal") { ShadowToast.getTextOfLatestToast() })
        assertTrue(screen() is LoginFragment)
        // A refused login leaves no account of the app's type behind.
        assertEquals(0, AccountManager.get(app).getAccountsByType(app.getString(R.string.accountType)).size)
    }

    @Test
    fun tooManyWrongLocalPasswordsLockTheLocalLogin() {
        // Turns local passwords on and allows two failed tries, by replacing the seeded values
        // before the app starts.
        reseed("localpassword=\"false\"" to "localpassword=\"true\"", "localmaxloginfails=\"0\"" to "localmaxloginfails=\"2\"")
        loginAs("alice")
        waitForScreen<MailMessagesListFragment>()
        // blockingAwait returns only once the local password is stored, so the restart below finds
        // it.
        authInteractor().changeLocalPassword("2468").blockingAwait()
        restart()
        val login = waitForScreen<LoginFragment>().requireView()
        typePassword("1111")
        waitFor("first wrong try") { login.findViewById<EditText>(R.id.loginPasswordEdit).error }
        typePassword("2222")
        // With a limit of two, the second wrong try locks the local login and shows the error text
        // instead of a field error.
        waitFor("locked") { login.findViewById<View>(R.id.errorTextView).isShown }
        // After the lockout the user name field is back for a full login, the forgot-password
        // button is hidden and the stored local password is dropped.
        assertTrue(login.findViewById<View>(R.id.loginUserNameEdit).isShown)
        assertFalse(login.findViewById<View>(R.id.forgotPasswordButton).isShown)
        assertEquals("", authInteractor().getLocalPassword().blockingGet())
    }
}
