/*
 * Predicate that is true when a message view item's id appears in the given deleted-id list.
 */
package com.obdanor.workspadx.presenters.mail

import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem

class HandleSyncItemsNewDeletedIdsFilter(private val deletedIds: List<String>) : (MailMessageViewItem) -> Boolean {
    override fun invoke(message: MailMessageViewItem): Boolean {
        return deletedIds.contains(message.id)
    }
}
