/*
 * Groups a stored mail message with its body text and body type, its attachments and, when
 * present, a meeting request, so a whole message travels as one value.
 */
package com.obdanor.workspadx.data.repository.entities

import com.obdanor.workspadx.data.db.entities.AttachmentEntity
import com.obdanor.workspadx.data.db.entities.MailBodyEntity
import com.obdanor.workspadx.data.db.entities.MailMessageEntity
import com.obdanor.workspadx.data.db.entities.MeetingRequestEntity

data class MessageWithBodyDto(
    val messageEntity: MailMessageEntity,
    val bodyText: String,
    val bodyType: MailBodyEntity.BodyType,
    val attachments: List<AttachmentEntity>,
    val meetingRequest: MeetingRequestEntity?
)
