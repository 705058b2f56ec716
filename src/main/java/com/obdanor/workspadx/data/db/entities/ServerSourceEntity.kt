/*
 * Defines the Room row for the ServerSource table; every column has a default, and the Type column
 * goes through ServerSourceTypeConverter, which stores it as an integer ordinal.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * With autoGenerate, inserting a row whose localId is still 0 makes Room assign the key.
 */
@Entity(tableName = "ServerSource")
@TypeConverters(ServerSourceTypeConverter::class)
data class ServerSourceEntity (
    @PrimaryKey(autoGenerate = true)
    val localId: Int = 0,

    val name: String = "",
    val id: String = "",
    val path: String = "",
    val creationTime: Long = 0L,
    val lastAccessTime: Long = 0L,
    val lastWriteTime: Long = 0L,
    val isDirectory: Boolean = false,
    val hasChildDirs: Boolean = false,
    val note: String = "",
    val type: Type = Type.UNKNOWN,
    val group: String = "",
    val isGroup: Boolean = false,
    val isVisible: Boolean = false,
    val param1: String = "",
    val param2: String = "",
    val param3: String = "",
    val param4: String = "",
    val param5: String = "",
    val credentialId: String = "",
    val credentialType: String = "",
    val credentialName: String = "",
    val credentialDomains: String = ""
)
{
    /**
     * Rows store the ordinal, not typeString, so reordering or inserting constants changes how
     * existing rows read back.
     */
    enum class Type(val typeString: String)
    {
        SYNC("sync"),
        SP("sp"),
        SHARE("share"),
        UNKNOWN("");
    }
}
