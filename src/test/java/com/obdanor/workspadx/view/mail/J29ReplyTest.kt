package com.obdanor.workspadx.view.mail

import android.view.View
import android.widget.EditText
import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** J29: a reply from the opened message goes back to its sender with the "Re: " subject. */
class J29ReplyTest : ComposeHost() {

    @Test
    fun replyCarriesSubjectPrefixAndSender() {
        loginAs("alice")
        val card = openMessage("Quarterly numbers").requireView()
        card.findViewById<View>(R.id.floatingButton).performClick()
        card.findViewById<View>(R.id.menu3).performClick()
        assertEquals("Re: Quarterly numbers", compose().requireView().findViewById<EditText>(R.id.mailSubject).text.toString())
        typeBody("Thanks, got them.")
        composeMenu(R.id.send_mail)
        val reply = waitFor("reply delivered") { gateway.message("bob", "Inbox", "Re: Quarterly numbers") }
        assertEquals("alice@example.test", reply["from"])
        // The quoted header ends its To line without a trailing separator.
        assertFalse(reply["body"]!!, Regex("alice@example.test\\S*,\\s*<br").containsMatchIn(reply["body"]!!))
        assertEquals("bob@example.test", gateway.message("alice", "Sent Items", "Re: Quarterly numbers")!!["to"])
        waitFor("original answered") { gateway.message("alice", "Inbox", "Quarterly numbers")!!["answered"] == "true" }
    }
}
