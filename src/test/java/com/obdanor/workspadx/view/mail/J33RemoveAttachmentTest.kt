package com.obdanor.workspadx.view.mail

import android.view.View
import androidx.appcompat.app.AlertDialog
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
        val card = openMessage("Quarterly numbers").requireView()
        card.findViewById<View>(R.id.floatingButton).performClick()
        card.findViewById<View>(R.id.menu2).performClick()
        waitFor("include dialog") { dialogButton(AlertDialog.BUTTON_POSITIVE) }.performClick()
        addRecipient(R.id.toEditText, "bob@example.test")
        val strip = compose().requireView().findViewById<RecyclerView>(R.id.attachmentsRecyclerView)
        waitFor("attachment shown") { strip.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.deleteImageView).performClick()
        shadowIdle()
        assertFalse(strip.isShown)
        composeMenu(R.id.send_mail)
        assertEquals("", waitFor("forward delivered") { gateway.message("bob", "Inbox", "Fw: Quarterly numbers") }["attachments"])
    }
}
