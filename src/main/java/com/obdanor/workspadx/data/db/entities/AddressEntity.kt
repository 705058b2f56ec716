package com.obdanor.workspadx.data.db.entities

import androidx.room.Entity

/**
 * Keyed by email, so there is one row per address; counter is mutable.
 */
@Entity(tableName = "addresses", primaryKeys = ["email"])
data class AddressEntity(
    val email: String,
    val name: String,
    var counter: Int
)
