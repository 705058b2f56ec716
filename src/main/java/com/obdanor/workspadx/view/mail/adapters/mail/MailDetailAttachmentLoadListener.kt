/*
 * Passes a failed attachment load from a mail row to the adapter's load listener, together with
 * the message item the row currently shows.
 */
package com.obdanor.workspadx.view.mail.adapters.mail

import com.obdanor.workspadx.view.mail.adapters.attachments.AttachmentsAdapter
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem

class MailDetailAttachmentLoadListener(
  private val holder: MailDetailAdapter.MailDetailViewHolder,
  private val adapter: MailDetailAdapter
) :
  AttachmentsAdapter.OnLoadAttachmentListener {
  override fun onLoadAttachmentFailed(attachment: MailMessageViewItem.Attachment) {
    // When the holder has no position (-1), the failure is not reported, so no item is read from
    // the list.
    if (holder.adapterPosition > -1) {
      adapter.onLoadAttachmentListener?.onLoadAttachmentFailed(
        attachment,
        adapter.items[holder.adapterPosition] as MailMessageViewItem
      )
    }
  }
}
