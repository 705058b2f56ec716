/*
 * Carries an attachment's id, content id and name for an update.
 */
package com.obdanor.workspadx.data.dto

data class UpdateAttachmentDto(
    val id: String,
    val cid: String,
    val name: String,
)
