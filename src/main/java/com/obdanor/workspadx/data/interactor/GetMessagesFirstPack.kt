/*
 * Loads a folder's first batch of view items, wrapping any failure in a Result rather than
 * throwing.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem

suspend fun MailsInteractor.getMessagesFirstPack(
    folder: Folder,
    folderId: String,
    isCard: Boolean
): Result<List<MailMessageViewItem>> {
    return runCatching {
        when (folder.folderType) {
            // Inbox alone uses the initial load, passing 0; every other folder type uses the plain
            // load.
            Folder.Type.INBOX -> {
                getMessagesInitialSuspend(folderId, 0, isCard).getOrThrow()
            }
            else -> {
                getMessagesSuspend(folderId, isCard).getOrThrow()
            }
        }
    }
}
