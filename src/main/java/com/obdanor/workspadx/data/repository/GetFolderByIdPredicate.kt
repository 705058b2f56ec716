/*
 * Holds one folder id and matches only a Folder whose id equals it exactly, case-sensitively.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.dto.Folder

internal class GetFolderByIdPredicate(private val folderId: String): (Folder) -> Boolean {
    override fun invoke(folder: Folder): Boolean = folder.id == folderId
}
