/*
 * Predicate that is true only for folders whose folderType is Folder.Type.INBOX.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.dto.Folder

internal object GetDefaultFolderPredicate: (Folder) -> Boolean {
    override fun invoke(folder: Folder): Boolean = folder.folderType == Folder.Type.INBOX
}
