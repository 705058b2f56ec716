/*
 * Returns true only when a folder's folderType is Folder.Type.INBOX, the same test as
 * GetDefaultFolderPredicate.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.dto.Folder

internal object GetDefaultFolderSuspendPredicate: (Folder) -> Boolean {
    override fun invoke(folder: Folder): Boolean = folder.folderType == Folder.Type.INBOX
}
