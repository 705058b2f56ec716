/*
 * Describes one download update: its status, whether it is an attachment or a server file, and
 * identifiers, paths and an error that default to zero, empty strings or null when left out.
 */
package com.obdanor.workspadx.utils.entities

data class DownloadEvent(
        val status: Status,
        val type: Type,
        val attachmentLocalId: Int = 0,
        val attachmentId: String = "",
        val attachmentPath: String = "",
        val contentId: String = "",
        val sourceId: String = "",
        val filePath: String = "",
        val fileName: String = "",
        val throwable: Throwable? = null
) {

    enum class Type {
        ATTACHMENT,
        SERVER_FILE
    }

    enum class Status {
        LOADED,
        STARTED,
        STOPPED,
        ERROR
    }
}
