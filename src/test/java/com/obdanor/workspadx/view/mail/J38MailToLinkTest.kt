package com.obdanor.workspadx.view.mail

import android.webkit.WebView
import android.widget.EditText
import com.obdanor.workspadx.R
import com.obdanor.workspadx.widget.spannableedittext.ContactChipGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadow.api.Shadow

/** J38: a mailto link tapped in a message's body opens the composer filled from the link. */
class J38MailToLinkTest : ComposeHost() {

    @Test
    fun mailtoLinkFillsTheComposer() {
        loginAs("alice")
        val body = openMessage("Order 4711").requireView().findViewById<WebView>(R.id.webView)
        // the page's part: the person taps the link, the page hands its URL to the client
        Shadow.extract<EditorPage>(body).webViewClient.shouldOverrideUrlLoading(body, "mailto:carol@partner.test?cc=bob@example.test&subject=Delivery%20date")
        val fields = compose().requireView()
        assertEquals("Delivery date", fields.findViewById<EditText>(R.id.mailSubject).text.toString())
        assertEquals(listOf("carol@partner.test"), fields.findViewById<ContactChipGroup>(R.id.toChipGroup).getEmails().map { it.address })
        assertEquals(listOf("bob@example.test"), fields.findViewById<ContactChipGroup>(R.id.ccChipGroup).getEmails().map { it.address })
    }
}
