/*
 * Converts FolderType to and from its int value field for Room.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.TypeConverter
import com.obdanor.workspadx.data.db.entities.FolderEntity.FolderType

class FolderTypeConverter {
    @TypeConverter
    fun toInt(folderType: FolderType): Int = folderType.value

    @TypeConverter
    fun toFolderType(value: Int): FolderType {
        // first throws NoSuchElementException when no constant has this value, for example 7.
        return FolderType.values().first { it.value == value }
    }
}
