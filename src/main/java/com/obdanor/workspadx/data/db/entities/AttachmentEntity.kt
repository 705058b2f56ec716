/*
 * Room row in attachment_ids keyed by string id; all fields have defaults, and localId,
 * messageLocalId and path are mutable.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.Entity

@Entity(tableName = "attachment_ids", primaryKeys = ["id"])
data class AttachmentEntity(
    val id: String = "",
    var localId: Int = 0,
    var messageLocalId: Int = 0,
    val name: String = "",
    val size: Int = 0,
    val type: String = "",
    val inline: Boolean = false,
    val contentId: String = "",
    var path: String = ""
)
