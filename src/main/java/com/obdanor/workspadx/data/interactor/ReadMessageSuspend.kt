/*
 * Marks one message as read or unread on the server and returns the repository's response,
 * throwing if the call failed.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.MarkResponse

internal suspend fun MailsInteractor.readMessageSuspend(
    mailMessageId: String,
    mailLocalId: Int,
    isRead: Boolean,
    authData: AuthData
): MarkResponse {
    // Each Triple holds the message id, the local id and the new read state; only one is sent
    // here.
    return mailsRepository.markMessagesAsReadSuspend(
        messageIdFolderReadStatusList = listOf(
            Triple(mailMessageId, mailLocalId, isRead)
        ),
        url = authData.url,
        credentials = authData.credentials,
        additionalCredentials = authData.additionalCredentials,
    ).getOrThrow()
}
