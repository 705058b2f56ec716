/*
 * Passes an attachment click from a mail row's attachment list to the adapter's listener, together
 * with the message item at the row's current position.
 */
package com.obdanor.workspadx.view.mail.adapters.mail

import com.obdanor.workspadx.view.mail.adapters.attachments.AttachmentsAdapter
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem

class MailDetailAttachmentClickListener(
  private val holder: MailDetailAdapter.MailDetailViewHolder,
  private val adapter: MailDetailAdapter
) :
  AttachmentsAdapter.OnClickAttachmentListener {
  override fun onClickAttachment(attachment: MailMessageViewItem.Attachment) {
    // A position of -1 means the holder is not bound to an item, so the click is dropped.
    if (holder.adapterPosition > -1) {
      adapter.onClickAttachmentListener?.onClickAttachment(
        attachment,
        adapter.items[holder.adapterPosition] as MailMessageViewItem
      )
    }
  }
}
