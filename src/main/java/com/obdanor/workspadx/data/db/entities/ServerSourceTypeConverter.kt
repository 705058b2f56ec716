/*
 * Lets Room store ServerSourceEntity.Type as its ordinal integer and read it back.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.TypeConverter

class ServerSourceTypeConverter
{
    @TypeConverter
    fun toInt(type: ServerSourceEntity.Type): Int {
        return type.ordinal
    }

    @TypeConverter
    fun toType(index: Int): ServerSourceEntity.Type
    {
        // An index outside 0..3 throws ArrayIndexOutOfBoundsException.
        return ServerSourceEntity.Type.values()[index]
    }
}
