package com.obdanor.workspadx.data.db.entities

/**
 * Earlier name of the temporary_messages table's entity, kept for WorkspadXDatabase's entity list.
 */
typealias FolderMailEntity = TemporaryMailMessageEntity
