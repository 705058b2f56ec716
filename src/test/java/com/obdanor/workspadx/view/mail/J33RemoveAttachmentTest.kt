/*
 * Removes an attachment before sending. A forward with attachments is prepared, the attachment
 * strip's first row is awaited and its delete icon is tapped. The forward then has to arrive with
 * an empty attachments entry.
 */
package com.obdanor.workspadx.view.mail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** J33: an attachment removed with its cross while composing is not sent. */
class J33RemoveAttachmentTest : ComposeHost() {

    @Test
    fun removedAttachmentIsNotSent() {
        loginAs("alice")
        forwardWithAttachments("Quarterly numbers")
        addRecipient(R.id.toEditText, "bob@example.test")
        val strip = compose().requireView().findViewById<RecyclerView>(R.id.attachmentsRecyclerView)
        waitFor("attachment shown") { strip.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.deleteImageView).performClick()
        shadowIdle()
        // With its one attachment removed, the strip is hidden.
        assertFalse(strip.isShown)
        composeMenu(R.id.send_mail)
        assertEquals("", waitFor("forward delivered") { gateway.message("bob", "Inbox", "Fw: Quarterly numbers") }["attachments"])
    }
}
