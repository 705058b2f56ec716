/*
 * Stores Importance by its value field; on reads, an int that matches no constant makes first
 * throw NoSuchElementException.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.TypeConverter

class ImportanceConverter {
    @TypeConverter
    fun toInt(importance: MailMessageEntity.Importance): Int = importance.value

    @TypeConverter
    fun toImportance(value: Int): MailMessageEntity.Importance {
        return MailMessageEntity.Importance.values().first { it.value == value }
    }
}
