/*
 * Bundles a stored mail message with its attachment entities and, when one exists, its meeting
 * request entity.
 */
package com.obdanor.workspadx.data.dto

import com.obdanor.workspadx.data.db.entities.AttachmentEntity
import com.obdanor.workspadx.data.db.entities.MailMessageEntity
import com.obdanor.workspadx.data.db.entities.MeetingRequestEntity

data class MessageWithAttachmentsDto(
    val mailMessageEntity: MailMessageEntity,
    val attachmentEntities: List<AttachmentEntity>,
    val meetingRequest: MeetingRequestEntity?
)
