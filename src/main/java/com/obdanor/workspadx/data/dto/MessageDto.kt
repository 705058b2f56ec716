/*
 * Groups the database entities for one mail message (the message row, its body and its
 * attachments) with a meeting request that may be null.
 */
package com.obdanor.workspadx.data.dto

import com.obdanor.workspadx.data.db.entities.AttachmentEntity
import com.obdanor.workspadx.data.db.entities.MailBodyEntity
import com.obdanor.workspadx.data.db.entities.MailMessageEntity
import com.obdanor.workspadx.data.db.entities.MeetingRequestEntity

data class MessageDto(
    val mailMessageEntity: MailMessageEntity,
    val bodyEntity: MailBodyEntity,
    val attachmentEntities: List<AttachmentEntity>,
    val meetingRequest: MeetingRequestEntity?
)
