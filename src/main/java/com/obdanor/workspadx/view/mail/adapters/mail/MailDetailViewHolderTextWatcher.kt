/*
 * Reacts to edits in a row's reply field. It enables and tints the send button, and keeps the
 * adapter's replies map, keyed by the message's localId, in step with the typed text.
 */
package com.obdanor.workspadx.view.mail.adapters.mail

import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem

class MailDetailViewHolderTextWatcher(private val holder: MailDetailAdapter.MailDetailViewHolder, private val adapter: MailDetailAdapter) :
  TextWatcher {
  override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
  override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
  override fun afterTextChanged(editable: Editable) {
    holder.btnSendReply.isEnabled = editable.isNotEmpty()

    // SRC_ATOP tints only the drawable's own pixels, using the enabled or disabled colour to match
    // the state set above.
    holder.btnSendReply.drawable
      .setColorFilter(
        if (editable.isNotEmpty()) UIUtils.getButtonColor(holder.btnSendReply.context)
        else UIUtils.getButtonColorDisabled(holder.btnSendReply.context),
        PorterDuff.Mode.SRC_ATOP
      )

    // Skipped when the holder has no position (-1), so no item is read.
    if (holder.adapterPosition > -1)
      (adapter.items[holder.adapterPosition] as MailMessageViewItem).localId.let { localId ->
        if (editable.isNotEmpty()) {
          adapter.replies[localId] = editable.toString()
        }
        else {
          // Clearing the field removes the entry, so an empty reply is never stored.
          adapter.replies.remove(localId)
        }
      }
  }

}
