/*
 * Sends a selected local box photo to a new mail. It then waits until the mail's attachment list
 * shows exactly one entry whose picture is visible.
 */
package com.obdanor.workspadx.view.files

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.R
import com.obdanor.workspadx.view.mail.MailMessageNewFragment
import org.junit.Test

/** J69: `send_via_email` on a selected local box photo opens a new mail with the photo attached (shown as its picture). */
class J69SendFilesByMailTest : FilesHost() {

    @Test
    fun localBoxFileToNewMail() {
        selectedLocalBoxPhoto()
        menu(localBox(), R.id.send_via_email)
        val mail = waitForScreen<MailMessageNewFragment>().requireView()
        val attachments = mail.findViewById<RecyclerView>(R.id.attachmentsRecyclerView)
        waitFor("the attachment in the new mail") {
            // On each pass the list is measured and laid out by hand at a fixed 1080 by 600 size.
            // This makes the RecyclerView create its row, so the row can be read as a child.
            attachments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
            attachments.layout(0, 0, 1080, 600)
            attachments.takeIf { it.isShown && it.childCount == 1 }?.getChildAt(0)?.findViewById<View>(R.id.contentImageView)?.takeIf { it.visibility == View.VISIBLE }
        }
    }
}
