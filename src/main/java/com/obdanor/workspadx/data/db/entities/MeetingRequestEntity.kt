/*
 * Holds the meeting-request details of one mail message. message_local_id is both the primary key
 * and the foreign key to mail_messages.localId, so each message has at most one such row.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * With CASCADE, deleting the parent message row also deletes this row.
 */
@Entity(
    tableName = "mail_messages_meeting_request",
    foreignKeys = [
        ForeignKey(
            entity = MailMessageEntity::class,
            parentColumns = ["localId"],
            childColumns = ["message_local_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
)
class MeetingRequestEntity(
    @PrimaryKey
    @ColumnInfo(name = "message_local_id", index = true) var messageLocalId: Int = 0,
    val appointmentId: String = "",
    val location: String = "",
    val alldayevent: Boolean = false,
    val cancelled: Boolean = false,
    val meeting: Boolean = false,
    val recurring: Boolean = false,
    val requestwassent: Boolean = false,
    val start: Long = 0,
    val end: Long = 0
)
