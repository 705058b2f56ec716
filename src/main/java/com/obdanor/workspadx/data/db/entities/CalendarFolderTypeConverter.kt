/*
 * Converts folder types to and from their stored integer value for Room.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.TypeConverter

class CalendarFolderTypeConverter {
    @TypeConverter
    fun toInt(type: CalendarFolderEntity.Type): Int {
        return type.value
    }

    @TypeConverter
    fun toFolderType(value: Int): CalendarFolderEntity.Type {
        // An integer that matches no type throws NoSuchElementException.
        return CalendarFolderEntity.Type.values().first { it.value == value }
    }
}
