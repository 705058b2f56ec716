/*
 * Tests folderType against Folder.Type.INBOX, the same check that GetDefaultFolderPredicate makes.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.dto.Folder

internal object GetInboxFolderPredicate: (Folder) -> Boolean {
    override fun invoke(folder: Folder) = folder.folderType == Folder.Type.INBOX
}
