/*
 * A NewMessageAttachmentsAdapter load listener with an empty failure handler, so a failed
 * attachment load leads to no further call.
 */
package com.obdanor.workspadx.view.mail

import com.obdanor.workspadx.view.mail.adapters.attachments.NewMessageAttachmentsAdapter
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem

internal class AttachmentLoadFailureListener : NewMessageAttachmentsAdapter.OnLoadAttachmentListener {

    override fun onLoadAttachmentFailed(attachment: MailMessageViewItem.Attachment) {
        // failures are ignored
    }
}
