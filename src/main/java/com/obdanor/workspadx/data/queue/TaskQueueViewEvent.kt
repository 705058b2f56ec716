/*
 * Defines a closed set of event types, each a plain holder of message ids, folder ids, flag
 * values, an error text or a task, with no behaviour of its own. Because the base class is sealed,
 * a when expression over these events must cover every subclass, so adding one means updating each
 * such when.
 */
package com.obdanor.workspadx.data.queue

import com.obdanor.workspadx.data.queue.tasks.SendMessageTask
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.MailSendResult

sealed class TaskQueueViewEvent {

    class OnMessageUpdatedInAdapter(val localId: Int, val folderId: String, val message: MailMessageViewItem) : TaskQueueViewEvent()
    class OnMessageAddedToAdapter(val oldFolderId: String, val message: MailMessageViewItem) : TaskQueueViewEvent()
    class OnMessageRemovedFromAdapter(val messageId: String, val folderId: String) : TaskQueueViewEvent()
    class OnSyncRequired(val folderId: String) : TaskQueueViewEvent()
    class OnReadFlagViewChanged(val messageId: String, val isRead: Boolean) : TaskQueueViewEvent()
    class OnReadFlagDataChanged(val messageId: String, val isRead: Boolean) : TaskQueueViewEvent()
    class OnHasFollowUpFlagViewChanged(val messageId: String, val hasFollowUpFlag: Boolean) : TaskQueueViewEvent()
    class OnHasFollowUpFlagDataChanged(val messageId: String, val hasFollowUpFlag: Boolean) : TaskQueueViewEvent()
    /**
     * Send flag events also carry the MailSendResult.Type, so a receiver gets the result kind
     * alongside the boolean.
     */
    class OnMessageSendFlagViewChanged(val messageId: String, val flag: Boolean, val type: MailSendResult.Type) : TaskQueueViewEvent()
    class OnMessageSendFlagDataChanged(val messageId: String, val flag: Boolean, val type: MailSendResult.Type) : TaskQueueViewEvent()
    class AddUndeliveredMessageToAdapter(val sendMessageTask: SendMessageTask) : TaskQueueViewEvent()
    class OnTaskErrorMessage(val errorType: String, val message: String) : TaskQueueViewEvent()
}
