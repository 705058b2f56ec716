/*
 * Stores a class name with serialized task text in Taskz under an auto-assigned id.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Taskz")
data class TazkEntity(val className: String, val serializedTask: String, @PrimaryKey(autoGenerate = true) val id: Int = 0)
