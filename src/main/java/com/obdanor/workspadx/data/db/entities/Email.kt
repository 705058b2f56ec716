/*
 * Email address paired with a display name, stored through EmailListConverter.
 */
package com.obdanor.workspadx.data.db.entities

data class Email(
    val address: String,
    val name: String
)
