/*
 * Lets Room store a TemporaryFlagName as its ordinal integer and read it back.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.TypeConverter

class TemporaryFlagNameConverter {
    @TypeConverter
    fun toInt(flagName: TemporaryFlagName): Int {
        return flagName.ordinal
    }

    @TypeConverter
    fun toTemporaryFlagName(index: Int): TemporaryFlagName {
        // Indices outside 0..3 throw ArrayIndexOutOfBoundsException.
        return TemporaryFlagName.values()[index]
    }
}
