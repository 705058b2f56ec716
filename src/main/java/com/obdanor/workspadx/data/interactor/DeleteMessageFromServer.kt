/*
 * Deletes one message on the server, then from the local database.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.Folder

internal suspend fun MailsInteractor.deleteMessageFromServer(mailMessageId: String,
                                                             folder: Folder,
                                                             authData: AuthData) {
    // The pair flags whether the folder is deleted-items; getOrThrow throws on failure, so the
    // database row stays.
    mailsRepository.deleteMessagesSuspend(
        listOf(Pair(mailMessageId, folder.folderType == Folder.Type.DELETED_ITEMS))
        , authData.url, authData.credentials, authData.additionalCredentials
    ).getOrThrow()
    mailsRepository.deleteMessageFromDbSuspend(mailMessageId)
}
