/*
 * Logs in for the first time against the gateway's self-signed certificate. The certificate must
 * be untrusted while the dialog is up, and trusted once OK is pressed and the mail list opens.
 */
package com.obdanor.workspadx.view.login

import androidx.appcompat.app.AlertDialog
import com.obdanor.workspadx.AppHost
import com.obdanor.workspadx.security.WebCertsProvider
import com.obdanor.workspadx.view.mail.MailMessagesListFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J04: the first login meets the gateway's self-signed certificate; OK stores it and the login goes through. */
class J04UntrustedCertificateTest : AppHost() {

    @Test
    fun acceptedCertificateIsStoredAndLoginGoesOn() {
        launch()
        typeLogin("alice", "alice-pw")
        val ok = waitFor("certificate dialog") { dialogButton(AlertDialog.BUTTON_POSITIVE) }
        // The dialog's visible text has to name the gateway's host, localhost.
        assertTrue(visibleTexts().any { "localhost" in it })
        assertFalse(WebCertsProvider(app).checkTrusted(gateway.certificate()))
        ok.performClick()
        waitForScreen<MailMessagesListFragment>()
        assertTrue(WebCertsProvider(app).checkTrusted(gateway.certificate()))
    }
}
