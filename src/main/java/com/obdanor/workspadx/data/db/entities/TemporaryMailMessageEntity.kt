/*
 * Pairs a message's local integer id with the string id of the folder it belongs to.
 */
package com.obdanor.workspadx.data.db.entities

data class TemporaryMailMessageEntity(
    val messageLocalId: Int,
    val folderId: String
)
