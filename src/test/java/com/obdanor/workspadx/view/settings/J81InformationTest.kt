/*
 * Opens the information screen from settings and waits until the user name is among the shown
 * texts. The app's version, its build date and the gateway's address must then be shown as well.
 */
package com.obdanor.workspadx.view.settings

import com.obdanor.workspadx.R
import com.obdanor.workspadx.Workspad
import org.junit.Assert.assertTrue
import org.junit.Test

/** J81: information shows the version strings from Workspad and the account's data. */
class J81InformationTest : SettingsHost() {

    @Test
    fun informationShowsVersionAndAccount() {
        loginAs("alice")
        openSettings().tap(R.string.information_key)
        waitForScreen<InformationFragment>()
        val texts = waitFor("account shown") { visibleTexts().takeIf { "alice" in it } }
        // The shown texts become the failure message.
        assertTrue(texts.toString(), Workspad.version!! in texts && Workspad.buildDate!! in texts && gateway.uri() in texts)
    }
}
