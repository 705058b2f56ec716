/*
 * Deletion is modelled as a move into the fixed folder id RID_DELETED_FOLDER_ID, always tagged
 * with DELETED.
 */
package com.obdanor.workspadx.data.queue.tasks

import com.obdanor.workspadx.data.queue.TaskReceiver
import com.obdanor.workspadx.data.queue.tasks.NotificationType.DELETED

class DeleteMessageTask(
  receiver: TaskReceiver,
  messageId: String,
  localId: Int,
  oldFolderId: String
) : BaseMoveMessageTask(
  receiver,
  messageId,
  localId,
  RID_DELETED_FOLDER_ID,
  oldFolderId,
  DELETED
) {
  /**
   * Both sides must be DeleteMessageTask. The rest of the check falls to MessageTask, so folder
   * ids and notification type play no part.
   */
  override fun equals(other: Any?) = other is DeleteMessageTask && super.equals(other)
  override fun hashCode() = super.hashCode()

  override fun toString() = "DeleteMessageTask(receiver=$receiver, messageId=$messageId, localId=$localId, " +
      "folderId=$folderId, oldFolderId=$oldFolderId, notificationType=$notificationType)"
}

const val RID_DELETED_FOLDER_ID = "-1"
