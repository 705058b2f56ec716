/*
 * Queued task that sets or clears the follow-up flag of one message.
 */
package com.obdanor.workspadx.data.queue.tasks

import com.obdanor.workspadx.data.queue.TaskReceiver

data class MarkMessageFollowUpFlagTask(
  override val receiver: TaskReceiver,
  override var messageId: String,
  override val localId: Int,
  val hasFollowUpFlag: Boolean
) : MessageTask(receiver, messageId, localId) {
  /**
   * This replaces the data-class equality, so hasFollowUpFlag is ignored: tasks for the same
   * message are equal whatever flag they carry.
   */
  override fun equals(other: Any?) = other is MarkMessageFollowUpFlagTask && super.equals(other)
  override fun hashCode() = super.hashCode()
}
