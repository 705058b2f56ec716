/*
 * Defines a Room row holding one body text for a message, found through an indexed message local
 * id.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mail_body")
data class MailBodyEntity (
    @PrimaryKey(autoGenerate = true) var localId: Int = 0,
    @ColumnInfo(name = "message_local_id", index = true) val messageLocalId: Int,
    @ColumnInfo(name = "text") val text: String = "",
    @ColumnInfo(name = "type") val type: BodyType = BodyType.TEXT
) {
    /**
     * MailBodyTypeConverter stores these by name, so renaming a constant breaks reads of existing
     * rows.
     */
    enum class BodyType {
        TEXT,
        HTML;
    }
}
