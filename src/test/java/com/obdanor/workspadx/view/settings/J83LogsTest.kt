/*
 * Logs in, waits for the app's log file in the external cache and adds an error line shaped like a
 * stack trace. It then reads the page last loaded into the log screen's web view, which must hold
 * the log header and the trace with its angle brackets escaped. Back on settings, the send entry
 * must start a chooser wrapping a send intent. The stream of that intent, read through the content
 * resolver, must begin with the log header.
 */
package com.obdanor.workspadx.view.settings

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.obdanor.workspadx.R
import com.obdanor.workspadx.screens.settingslogs.LogDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import java.io.File

/** J83: the log screen shows the app's log; "send logs" hands a copy of it to a mail app. */
class J83LogsTest : SettingsHost() {

    @Test
    fun logIsShownAndSent() {
        loginAs("alice")
        val log = File(app.externalCacheDir, "log.txt")
        // The file is written after login, so it is polled until it holds the version line.
        waitFor("an error logged") { log.takeIf { it.exists() && it.readText().contains("App version") } }
        // a stack trace line, shown as it is written
        Timber.e("at Foo.<init>(Foo.kt:1)")
        waitFor("the trace logged") { log.takeIf { it.readText().contains("Foo.<init>") } }
        val settings = openSettings()
        settings.tap(R.string.show_logs_key)
        // The web view's shadow keeps the data of the last loadData call; empty data means the
        // page is not filled yet.
        val page = waitFor("log page") { shadowOf(waitForScreen<LogDetailsFragment>().requireView().findViewById<WebView>(R.id.logs)).lastLoadData?.data?.takeIf { it.isNotEmpty() } }
        assertTrue(page, page.contains("LOG VERSION") && page.contains("App version"))
        // The brackets arrive as &lt; and &gt;, so the trace is shown as text instead of being
        // read as a tag.
        assertTrue(page, page.contains("at Foo.&lt;init&gt;(Foo.kt:1)"))

        activity.onBackPressed()
        openSettings().tap(R.string.logs_key)
        // The next intent the activity started, which here is the one fired by the send-logs tap.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        val sent = app.contentResolver.openInputStream(mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.bufferedReader().readText()
        assertTrue(sent.startsWith("LOG VERSION"))
    }
}
