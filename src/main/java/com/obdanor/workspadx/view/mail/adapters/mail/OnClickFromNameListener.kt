/*
 * Callback run when a message's sender name is clicked, receiving that message.
 */
package com.obdanor.workspadx.view.mail.adapters.mail

import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem

interface OnClickFromNameListener {
  fun onClickFromName(currentMessage: MailMessageViewItem)
}
