/*
 * Fetches one message by id from the server; a failed call throws, while a null result list is
 * passed through as null.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.MailMessageImpl

internal suspend fun MailsInteractor.getMessageById(
    messageId: String,
    authData: AuthData
): List<MailMessageImpl>? {
    return mailsRepository.getMessagesById(
        listOf(messageId),
        authData.url,
        authData.credentials,
        authData.additionalCredentials
    ).getOrThrow().messageItems
}
