package com.obdanor.workspadx.view.settings

import com.obdanor.workspadx.R
import com.obdanor.workspadx.Workspad
import com.obdanor.workspadx.screens.legalnotice.LegalNoticeFragment
import org.junit.Assert.assertTrue
import org.junit.Test

/** J82: the legal notice opens with its text, the product's name and version and the copyright. */
class J82LegalNoticeTest : SettingsHost() {

    @Test
    fun legalNoticeShowsItsText() {
        loginAs("alice")
        openSettings().tap(R.string.legal_notice_key)
        waitForScreen<LegalNoticeFragment>()
        val texts = waitFor("notice shown") { visibleTexts().takeIf { Workspad.fullName in it } }
        assertTrue(texts.toString(), app.getString(R.string.setting_legal_notice_one) in texts && texts.any { it.startsWith(Workspad.copyright!!) })
    }
}
