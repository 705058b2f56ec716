/*
 * Shared base for tasks that move a message between folders. It carries the target and source
 * folder ids and a notification type, which goes to and from JSON through NotificationTypeAdapter.
 */
package com.obdanor.workspadx.data.queue.tasks

import com.google.gson.annotations.JsonAdapter
import com.obdanor.workspadx.data.queue.TaskReceiver

abstract class BaseMoveMessageTask(
  override val receiver: TaskReceiver,
  override var messageId: String,
  override val localId: Int,
  open val folderId: String,
  open val oldFolderId: String,
  @JsonAdapter(NotificationTypeAdapter::class) var notificationType: NotificationType = NotificationType.NONE
) : MessageTask(receiver, messageId, localId)
