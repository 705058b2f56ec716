package com.obdanor.workspadx.presenters.files.entities

import com.obdanor.workspadx.data.dto.FileConflictType
import com.obdanor.workspadx.view.files.entities.FileViewItem

/**
 * Dto for passing the info about a server file that has a conflict.
 *
 * @property fileViewItem server file
 * @property sourceId source id of server file
 * @property type type of conflict
 *
 */
data class ServerFileConflictDto(
        val fileViewItem: FileViewItem,
        val sourceId: String,
        val type: FileConflictType
)
