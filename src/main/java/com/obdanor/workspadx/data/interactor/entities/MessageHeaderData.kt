package com.obdanor.workspadx.data.interactor.entities

import com.obdanor.workspadx.data.db.entities.Email
import com.obdanor.workspadx.data.db.entities.MailMessageEntity

// Information about an email message.
data class MessageHeaderData(val localId: Int,
                             val subject: String,
                             val fromAddress: String,
                             val fromName: String,
                             val to: List<Email>,
                             val cc: List<Email>,
                             val received: Long,
                             val importance: MailMessageEntity.Importance,
                             val isDraft: Boolean)
