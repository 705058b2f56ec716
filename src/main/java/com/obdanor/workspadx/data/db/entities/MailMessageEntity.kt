package com.obdanor.workspadx.data.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "mail_messages",
    indices = [Index(value = ["id"], unique = true)],
)
/**
 * localId is the primary key that meeting requests reference through a foreign key, so it must be
 * set before a linked request is saved.
 */
data class MailMessageEntity(
    val id: String,
    @PrimaryKey(autoGenerate = true) var localId: Int = 0,
    val folderId: String = "",
    val subject: String = "",
    val from: Email = Email("", ""),
    val to: List<Email> = emptyList(),
    val cc: List<Email> = emptyList(),
    val bcc: List<Email> = emptyList(),
    val received: Long = 0L,
    val importance: Importance = Importance.LOW,
    val followUpFlag: FollowUpFlag = FollowUpFlag(0),
    val flags: Flags = Flags(),
    val plainText: String = "",
    val seeMore: Boolean = false,
    val isThereOriginalMessage: Boolean = false
){
    /**
     * Numeric values rise with importance, from 0 to 2.
     */
    enum class Importance(val value: Int) {
        LOW(0),
        NORMAL(1),
        HIGH(2)
    }
}
