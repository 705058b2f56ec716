/*
 * Removes an attachment message from the list by passing its id to removeMessageFromAdapter.
 */
package com.obdanor.workspadx.presenters.mail

import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem

internal fun MailMessageListPresenter.removeAttachmentMessage(message: MailMessageViewItem) {
    removeMessageFromAdapter(message.id)
}
