/*
 * Room stores FileLocationType by its ordinal and reads it back by position, so reordering the
 * constants changes what stored rows mean.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.TypeConverter
import com.obdanor.workspadx.data.dto.FileLocationType

class FileLocationTypeConverter {
    @TypeConverter
    fun toInt(type: FileLocationType) = type.ordinal

    @TypeConverter
    fun toType(index: Int) = FileLocationType.values()[index]
}
