/*
 * Holds one boolean per message and flag kind; the composite key allows one row per messageId and
 * flagName pair.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.Entity
import androidx.room.TypeConverters

@Entity(tableName = "TemporaryFlags", primaryKeys = ["messageId", "flagName"])
@TypeConverters(TemporaryFlagNameConverter::class)
data class TemporaryFlagsEntity(val messageId: String, val flagName: TemporaryFlagName, val flagValue: Boolean)
