/*
 * Predicate that is true when a message view item's localId is in the sync result's
 * tempLocalIdsToBeDeleted.
 */
package com.obdanor.workspadx.presenters.mail

import com.obdanor.workspadx.data.dto.SyncItemsMessages
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem

class HandleSyncItemsNewTempIdsFilter(private val syncItemsMessages: SyncItemsMessages) : (MailMessageViewItem) -> Boolean {
    override fun invoke(message: MailMessageViewItem): Boolean {
        return syncItemsMessages.tempLocalIdsToBeDeleted.contains(message.localId)
    }
}
