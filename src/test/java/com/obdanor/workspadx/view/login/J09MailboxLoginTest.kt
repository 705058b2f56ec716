package com.obdanor.workspadx.view.login

import android.widget.EditText
import com.obdanor.workspadx.R
import com.obdanor.workspadx.ShellHost
import com.obdanor.workspadx.view.mail.MailMessagesListFragment
import org.junit.Test

/** J09: a policy with a separate mailbox credential asks for the mailbox login after the server login; it reaches the mail. */
class J09MailboxLoginTest : ShellHost() {

    @Test
    fun mailboxLoginReachesTheMail() {
        reseed(
            "compromisedaction=\"0\"" to "compromisedaction=\"0\" messagingcredentialid=\"O365\" messagingcredentialname=\"Office 365\"",
            "email=\"alice@example.test\">" to "email=\"alice@example.test\">\n    <mailbox name=\"alice@example.test\" password=\"mail-pw\"/>"
        )
        loginAs("alice")
        val mailLogin = waitForScreen<Office365AuthFragment>().requireView()
        mailLogin.findViewById<EditText>(R.id.mailEditText).setText("alice@example.test")
        mailLogin.findViewById<EditText>(R.id.passwordEditText).setText("mail-pw")
        mailLogin.findViewById<android.view.View>(R.id.dialogOkButton).performClick()
        waitForScreen<MailMessagesListFragment>()
        waitFor("inbox messages") { "Quarterly numbers" in visibleTexts() }
    }
}
