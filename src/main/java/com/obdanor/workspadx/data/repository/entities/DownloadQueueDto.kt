/*
 * Describes one queued download, either an attachment or a server file as chosen by type.
 */
package com.obdanor.workspadx.data.repository.entities

data class DownloadQueueDto(
    val type: Type,
    val messageLocalId: Int = 0,
    val localId: Int = 0,
    val id: String = "",
    val name: String = "",
    val contentId: String = "",
    val sourceId: String = "",
    val filePath: String = ""
) {
    enum class Type {
        ATTACHMENT, SERVER_FILE
    }
}
