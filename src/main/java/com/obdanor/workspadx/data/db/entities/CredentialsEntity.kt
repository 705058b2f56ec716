/*
 * Room row of login credentials, keyed by name and server URI so that each pair has at most one
 * row.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "credentials",
    primaryKeys = arrayOf("name", "serverUri"),
    indices = [Index(value = arrayOf("name", "serverUri"), unique = true)]
)
data class CredentialsEntity (
    val name: String,
    val password: String = "",
    val domain: String = "",
    val device: String = "",
    val serverUri: String = ""
)
