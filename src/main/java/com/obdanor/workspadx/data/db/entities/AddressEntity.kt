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
) {
    companion object {
        const val DB_TABLE_NAME = "address_hints"
    }

    /**
     * Column names as WorkspadXDatabase_Impl creates them. The email is the key, so it also serves
     * as the remote id of a hint.
     */
    object Columns {
        const val EMAIL_NORMALIZED = "email"
        const val REMOTE_ID = "email"
        const val NAME = "name"
        const val COUNTER = "counter"
    }
}
