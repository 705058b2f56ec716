/*
 * Moves one message to another folder on the server and returns the message items the repository
 * reports back.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.MailMessageImpl

internal suspend fun MailsInteractor.moveMessageFromServerSuspendMessagesItems(
    mailMessageId: String,
    messageLocalId: Int,
    newFolderId: String,
    authData: AuthData,
): List<MailMessageImpl> {
    // The id and local id go in as a one-entry map. Failure is thrown, and a missing item list
    // becomes an empty list.
    return mailsRepository.moveMessagesSuspend(
        messageIdLocalIdList = mapOf(
            mailMessageId to messageLocalId
        ),
        folderId = newFolderId,
        url = authData.url,
        credentials = authData.credentials,
        additionalCredentials = authData.additionalCredentials
    ).getOrThrow().messageItems ?: emptyList()
}
