/*
 * Predicate that is true only for the message view item whose id equals the given message id.
 */
package com.obdanor.workspadx.presenters.mail

import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem

class RemoveMessageFromAdapterFilter(private val messageId: String) : (MailMessageViewItem) -> Boolean {
    override fun invoke(message: MailMessageViewItem): Boolean {
        return message.id == messageId
    }
}
