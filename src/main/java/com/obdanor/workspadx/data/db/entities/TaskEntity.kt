/*
 * Room entity keyed by its serialized task string, so identical tasks share one key.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Deprecated("")
@Entity
data class TaskEntity(@PrimaryKey val serializedTask: String)
