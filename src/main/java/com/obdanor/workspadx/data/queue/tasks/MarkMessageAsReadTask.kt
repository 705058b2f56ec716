/*
 * Queued task that sets the read state of one message.
 */
package com.obdanor.workspadx.data.queue.tasks

import com.obdanor.workspadx.data.queue.TaskReceiver

data class MarkMessageAsReadTask(
  override val receiver: TaskReceiver,
  override var messageId: String,
  override val localId: Int,
  val isRead: Boolean
) : MessageTask(receiver, messageId, localId) {
  /**
   * This replaces the data-class equality, so isRead is ignored: tasks for the same message match
   * whichever state they set.
   */
  override fun equals(other: Any?) = other is MarkMessageAsReadTask && super.equals(other)
  override fun hashCode() = super.hashCode()
}
