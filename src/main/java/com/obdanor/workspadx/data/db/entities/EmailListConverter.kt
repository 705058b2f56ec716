/*
 * Converts email lists to and from a JSON string column for Room, reusing one Gson instance.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class EmailListConverter {
    private val gson = Gson()

    @TypeConverter
    fun toString(emailList: List<Email>): String {
        return gson.toJson(emailList)
    }

    @TypeConverter
    fun toEmailList(string: String): List<Email> {
        // An empty column gives an empty list without reaching Gson.
        if (string.isEmpty()) return emptyList()
        val type = object : TypeToken<List<Email>>() {}.type
        return gson.fromJson(string, type)
    }
}
