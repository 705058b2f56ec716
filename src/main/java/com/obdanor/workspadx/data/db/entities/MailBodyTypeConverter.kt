/*
 * Stores BodyType as its constant name; valueOf throws IllegalArgumentException for any string
 * that is not a constant name.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.TypeConverter

class MailBodyTypeConverter {
    @TypeConverter
    fun toString(bodyType: MailBodyEntity.BodyType): String = bodyType.toString()

    @TypeConverter
    fun toBodyType(string: String): MailBodyEntity.BodyType = MailBodyEntity.BodyType.valueOf(string)
}
