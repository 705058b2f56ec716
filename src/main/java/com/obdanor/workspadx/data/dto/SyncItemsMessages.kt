/*
 * Holds the result of one message sync: four immutable lists of created, updated, deleted and
 * read-flag-changed messages, and three mutable lists that callers fill after construction. The
 * has* checks and getInfo summarize it. hasChanges looks only at the four constructor lists, so
 * filled view items or pending temp ids alone do not count as a change.
 */
package com.obdanor.workspadx.data.dto

import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem

data class SyncItemsMessages(
    val createdMessages: List<MailMessage> = listOf(),
    val updatedMessages: List<MailMessage> = listOf(),
    val deletedMessages: List<MessageIdFlags> = listOf(),
    val readFlagChangedMessages: List<MessageIdFlags> = listOf(),
) {

    /**
     * Declared in the body, so this list and the two below are left out of the data-class equals,
     * hashCode and toString, and a copy() starts with them empty.
     */
    val createdMessagesViewItems: MutableList<MailMessageViewItem> = mutableListOf()
    val updatedMessagesViewItems: MutableList<MailMessageViewItem> = mutableListOf()
    val tempLocalIdsToBeDeleted: MutableList<Int> = mutableListOf()

    fun hasCreatedMessages(): Boolean {
        return createdMessages.isNotEmpty()
    }

    fun hasUpdatedMessages(): Boolean {
        return updatedMessages.isNotEmpty()
    }

    fun hasDeletedMessages(): Boolean {
        return deletedMessages.isNotEmpty()
    }

    fun hasReadChangedMessages(): Boolean {
        return readFlagChangedMessages.isNotEmpty()
    }

    fun hasTempLocalIdsToBeDeleted(): Boolean {
        return tempLocalIdsToBeDeleted.isNotEmpty()
    }

    fun hasChanges(): Boolean {
        return hasCreatedMessages() || hasUpdatedMessages() || hasDeletedMessages() || hasReadChangedMessages()
    }

    fun getInfo(): String {
        return "Created ${createdMessages.size}, updated ${updatedMessages.size}, deleted ${deletedMessages.size}, read flag changed ${readFlagChangedMessages.size}"
    }
}
