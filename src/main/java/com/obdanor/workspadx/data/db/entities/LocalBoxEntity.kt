/*
 * Defines a Room row for a local file or folder entry, with a parent local id that links entries
 * into a tree.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "localBox",
    indices = [Index("parentLocalId")]
)
/**
 * A localId of 0 lets Room assign a new id on insert.
 */
data class LocalBoxEntity (
    @PrimaryKey(autoGenerate = true) val localId: Int = 0,
    @ColumnInfo(index = true) val parentLocalId: Int = 0,
    val path: String,
    val name: String = "",
    val size: Long = 0,
    val date: Long = 0,
    val isFolder: Boolean
)
