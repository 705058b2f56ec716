/*
 * Applies the same exact, case-sensitive id match as GetFolderByIdPredicate, against a folderId
 * fixed at construction.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.dto.Folder

internal class GetFolderByIdSuspendPredicate(private val folderId: String): (Folder) -> Boolean {
    override fun invoke(folder: Folder): Boolean = folder.id == folderId
}
