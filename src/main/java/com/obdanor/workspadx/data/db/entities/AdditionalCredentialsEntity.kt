/*
 * Room row in additional_accounts_settings keyed by id, holding type, name, password and token
 * text.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.Entity

@Entity(tableName = "additional_accounts_settings", primaryKeys = ["id"])
data class AdditionalCredentialsEntity(
    val id: String,
    val type: String = "",
    val name: String = "",
    val password: String = "",
    val token: String = ""
)
