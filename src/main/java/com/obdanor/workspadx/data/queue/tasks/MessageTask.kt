/*
 * Base for tasks aimed at one message. Its equality and hash rest only on messageId and localId,
 * which subclasses reuse through super.
 */
package com.obdanor.workspadx.data.queue.tasks

import com.obdanor.workspadx.data.queue.TaskReceiver
import kotlin.jvm.Transient

abstract class MessageTask(
  receiver: TaskReceiver, @Transient open var messageId: String,
  @Transient open val localId: Int
) : Task(receiver, true) {
  override fun equals(other: Any?) = other is MessageTask
      && messageId == other.messageId
      && localId == other.localId

  /**
   * Example: a messageId hash of h with localId 5 gives h*31+5. Int overflow simply wraps.
   */
  override fun hashCode() = messageId.hashCode() * 31 + localId
}
