/*
 * Loads a folder's messages as view items, rethrowing any failure from the loader.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem

internal suspend fun MailsInteractor.loadMessagesFromServerSuspend(
    folder: Folder,
    folderId: String,
    areDisplayedInCardMode: Boolean,
): List<MailMessageViewItem> {
    // Only inbox folders use the initial loader starting at offset 0; every other folder type goes
    // to the general loader.
    return if (folder.folderType == Folder.Type.INBOX) {
        getMessagesInitialSuspend(folderId = folderId, offset = 0, isCard = areDisplayedInCardMode).getOrThrow()
    } else {
        getMessagesSuspend(folderId = folderId, isCard = areDisplayedInCardMode).getOrThrow()
    }
}
