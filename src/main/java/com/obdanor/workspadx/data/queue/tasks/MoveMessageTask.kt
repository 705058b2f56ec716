/*
 * Moves a message from oldFolderId to folderId, handing every argument straight to
 * BaseMoveMessageTask. The notification type defaults to NONE.
 */
package com.obdanor.workspadx.data.queue.tasks

import com.obdanor.workspadx.data.queue.TaskReceiver
import com.obdanor.workspadx.data.queue.tasks.NotificationType.NONE

class MoveMessageTask(
  receiver: TaskReceiver,
  messageId: String,
  localId: Int,
  folderId: String,
  oldFolderId: String,
  notificationType: NotificationType = NONE
) : BaseMoveMessageTask(
  receiver,
  messageId,
  localId,
  folderId,
  oldFolderId,
  notificationType
) {
  /**
   * Only MoveMessageTask instances can match, and folder ids and notification type are ignored, so
   * two moves of the same message are equal.
   */
  override fun equals(other: Any?) = other is MoveMessageTask && super.equals(other)
  override fun hashCode() = super.hashCode()

  override fun toString() = "MoveMessageTask(receiver=$receiver, messageId=$messageId, localId=$localId, " +
      "folderId=$folderId, oldFolderId=$oldFolderId, notificationType=$notificationType)"
  
  /**
   * Builds a new task with every field copied except the source folder, which is replaced. The
   * original task is not changed.
   */
  fun getCopyWithDifferentOldFolderId(differentOldFolderId: String) =
    MoveMessageTask(receiver, messageId, localId, folderId, differentOldFolderId, notificationType)
}
