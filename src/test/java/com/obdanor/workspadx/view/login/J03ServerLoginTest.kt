package com.obdanor.workspadx.view.login

import com.obdanor.workspadx.AppHost
import com.obdanor.workspadx.view.mail.MailMessagesListFragment
import org.junit.Test

/** J03: user, password and server URL on the login screen log in to the gateway. */
class J03ServerLoginTest : AppHost() {

    @Test
    fun loginOpensTheMail() {
        loginAs("alice")
        waitForScreen<MailMessagesListFragment>()
    }
}
