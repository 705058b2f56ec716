/*
 * Attaches a device file through the system document picker. A file is written under the app's
 * cache and installed as the folder the documents provider serves. The compose FAB's second item
 * starts the picker, and the test feeds the picker's result back itself with the file's URI, so no
 * real picker runs.
 */
package com.obdanor.workspadx.view.mail

import android.app.Activity
import android.content.Intent
import android.view.View
import com.obdanor.workspadx.R
import device.DocumentsProviderStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J31: a file picked on the device from the compose FAB is attached and sent with the message. */
class J31AttachDeviceFileTest : ComposeHost() {

    @Test
    fun pickedFileTravelsWithTheMessage() {
        // The file is written before login, so it exists by the time the picker is asked for it.
        val folder = File(app.cacheDir, "device-documents").apply { mkdirs() }
        File(folder, "agenda.txt").writeText("1. Budget\n2. Travel")
        DocumentsProviderStandIn.install(folder)
        loginAs("alice")
        waitForScreen<MailMessagesListFragment>().requireView().findViewById<View>(R.id.fab).performClick()
        addRecipient(R.id.toEditText, "bob@example.test")
        typeSubject("Agenda")
        val fields = compose().requireView()
        fields.findViewById<View>(R.id.floatingButton).performClick()
        // Runs pending main-thread work after the FAB opens, before its item is tapped.
        shadowIdle()
        fields.findViewById<View>(R.id.menu2).performClick()
        // the device's picker answers with the chosen document
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The started intent has to be an open-document request; its result is then fed back
        // through receiveResult.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(DocumentsProviderStandIn.uri("agenda.txt")))
        waitFor("attachment shown") { visibleTexts().firstOrNull { it.contains("agenda") } }
        composeMenu(R.id.send_mail)
        assertEquals("agenda.txt", waitFor("delivered") { gateway.message("bob", "Inbox", "Agenda") }["attachments"])
    }
}
