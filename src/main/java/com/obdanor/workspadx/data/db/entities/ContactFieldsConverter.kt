/*
 * Stores lists of contact fields as one JSON string column using Gson, and reads them back.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdanor.workspadx.data.dto.ContactField

class ContactFieldsConverter {

    @TypeConverter
    fun fromFields(fields: List<ContactField>): String {
        return Gson().toJson(fields)
    }

    @TypeConverter
    fun toFields(data: String): List<ContactField> {
        // An empty column gives an empty list without calling Gson.
        if (data.isEmpty()) return emptyList()
        // The TypeToken keeps the element type, so Gson builds ContactField objects.
        return Gson().fromJson(data, object : TypeToken<List<ContactField>>() {}.type)
    }
}
