/*
 * Room row for a calendar folder, whose type is stored as an integer through
 * CalendarFolderTypeConverter.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "calendar_folders")
data class CalendarFolderEntity(
    @PrimaryKey(autoGenerate = true)
    var localId: Int = 0,
    val id: String = "", //server ID
    @TypeConverters(CalendarFolderTypeConverter::class)
    val type: Type = Type.GROUP,
    val errorCode: Int = 0) {

    /**
     * The stored numbers are these values, so renumbering them breaks reading existing rows.
     */
    enum class Type(val value: Int) {
        GROUP(0),
        PRIVATE_FOLDER(1),
        SHARED_FOLDER(2)
    }
}
