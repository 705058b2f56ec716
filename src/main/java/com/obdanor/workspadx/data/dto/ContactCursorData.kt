/*
 * Immutable value holding one contact's id, a ContactDataType tag, and its name, organization,
 * position and note strings, all non-null.
 */
package com.obdanor.workspadx.data.dto

data class ContactCursorData(
        val id: Int,
        val type: ContactDataType,
        val familyName: String,
        val givenName: String,
        val middleName: String,
        val name: String,
        val organization: String,
        val position: String,
        val note: String
        )
