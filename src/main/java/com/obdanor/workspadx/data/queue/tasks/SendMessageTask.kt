/*
 * Queued task that sends one message with its attachment file paths, a map from inline content ids
 * to paths, and the kind of send.
 */
package com.obdanor.workspadx.data.queue.tasks

import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.queue.TaskReceiver

data class SendMessageTask(
    override val receiver: TaskReceiver,
    val mailMessage: MailMessageImpl,
    val nonInlineAttachmentPaths: List<String>,
    val inlineAttachmentCidAndPaths: Map<String, String>,
    val sendMessageType: SendMessageType,
    @Transient var notificationEnabled: Boolean
) : Task(receiver, true) {
  /**
   * Accepts the MailMessage interface and casts it to MailMessageImpl. Any other implementation
   * throws ClassCastException.
   */
  constructor(
      receiver: TaskReceiver,
      mailMessage: MailMessage,
      nonInlineAttachmentPaths: List<String>,
      inlineAttachmentCidAndPaths: Map<String, String>,
      sendMessageType: SendMessageType,
      notificationEnabled: Boolean
  ) : this(
      receiver,
      mailMessage as MailMessageImpl,
      nonInlineAttachmentPaths,
      inlineAttachmentCidAndPaths,
      sendMessageType,
      notificationEnabled
  )
  
  /**
   * Equality uses only the message and the two attachment collections. Receiver, sendMessageType
   * and notificationEnabled are ignored.
   */
  override fun equals(other: Any?) = other is SendMessageTask
      && mailMessage == other.mailMessage
      && nonInlineAttachmentPaths == other.nonInlineAttachmentPaths
      && inlineAttachmentCidAndPaths == other.inlineAttachmentCidAndPaths
  
  /**
   * Weights the three hashes by 1, 31 and 961. For example, hashes 1, 2 and 3 give 1+62+2883=2946.
   */
  override fun hashCode() = mailMessage.hashCode() + nonInlineAttachmentPaths.hashCode() * 31 +
      inlineAttachmentCidAndPaths.hashCode() * 31 * 31
}
