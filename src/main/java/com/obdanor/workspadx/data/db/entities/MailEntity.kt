package com.obdanor.workspadx.data.db.entities

/**
 * Table and column names of the mail_messages table for hand-written queries; its rows are
 * MailMessageEntity. A message refers to its folder through the folder's server id.
 */
object MailEntity {
    const val DB_TABLE_NAME = "mail_messages"

    object Columns {
        const val LOCAL_ID = "local_id"
        const val REMOTE_ID = "id"
        const val FOLDER_LOCAL_ID = "folder_id"
        const val RECEIVED_DATE = "received"
    }
}
