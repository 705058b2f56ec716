package com.obdanor.workspadx.view.login

import android.widget.EditText
import com.obdanor.workspadx.R
import com.obdanor.workspadx.ShellHost
import com.obdanor.workspadx.view.mail.MailMessagesListFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** J09: a policy with a separate mailbox credential asks for the mailbox login after the server login; a wrong mailbox password is refused with the app's message, the right one reaches the mail. */
class J09MailboxLoginTest : ShellHost() {

    @Test
    fun mailboxLoginReachesTheMail() {
        reseed(
            "compromisedaction=\"0\"" to "compromisedaction=\"0\" messagingcredentialid=\"O365\" messagingcredentialname=\"Office 365\"",
            "email=\"alice@example.test\">" to "email=\"alice@example.test\">\n    <mailbox name=\"alice@example.test\" password=\"mail-pw\"/>"
        )
        loginAs("alice")
        val mailLogin = waitForScreen<Office365AuthFragment>().requireView()
        val password = mailLogin.findViewById<EditText>(R.id.passwordEditText)
        val ok = mailLogin.findViewById<android.view.View>(R.id.dialogOkButton)
        mailLogin.findViewById<EditText>(R.id.mailEditText).setText("alice@example.test")
        password.setText("wrong-pw")
        ok.performClick()
        waitFor("refusal") { ShadowToast.getTextOfLatestToast()?.endsWith(app.getString(R.string.auth_fail_try_again)) }
        assertTrue(ok.isEnabled)
        password.setText("mail-pw")
        ok.performClick()
        waitForScreen<MailMessagesListFragment>()
        waitFor("inbox messages") { "Quarterly numbers" in visibleTexts() }
    }
}
