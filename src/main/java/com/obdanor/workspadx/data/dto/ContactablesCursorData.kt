/*
 * Immutable holder for one contact row: its text, star flag, type identifiers, view type and list
 * position.
 */
package com.obdanor.workspadx.data.dto

data class ContactablesCursorData(
        val id: Int,
        val viewType: Int,
        val contactDataText: String,
        val starred: Boolean,
        val contactTypeId: Int,
        val typeWork: Int,
        val typeName: String,
        val position: Int
)
