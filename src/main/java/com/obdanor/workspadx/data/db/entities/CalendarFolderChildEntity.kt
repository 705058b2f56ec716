/*
 * Room row describing one calendar listed under a folder, with its owner, rights and sync state.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.Entity

/**
 * Folder and calendar ids together form the key, so each pair is stored once.
 */
@Entity(tableName = "calendar_folder_children", primaryKeys = arrayOf("folderId", "calendarId"))
data class CalendarFolderChildEntity(
    var localId: Int = 0,
    val id: String = "",
    val folderId: String = "",
    val calendarId: String = "",
    val baseCalendar: Boolean = false,
    val displayName: String = "",
    val owner: String = "",
    val rights: Int = 0,
    val errorCode: Int = 0,
    val syncState: String = ""
)
