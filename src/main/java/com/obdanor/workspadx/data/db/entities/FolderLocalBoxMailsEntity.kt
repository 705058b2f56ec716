package com.obdanor.workspadx.data.db.entities

/**
 * Earlier name of the local_box table's entity, kept for WorkspadXDatabase's entity list.
 */
typealias FolderLocalBoxMailsEntity = LocalBoxEntity
