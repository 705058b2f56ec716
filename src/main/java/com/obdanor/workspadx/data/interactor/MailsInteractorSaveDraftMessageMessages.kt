/*
 * Creates a draft on the server from a single message and returns the messages the server sends
 * back; a failed repository call throws through getOrThrow.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.MailMessageImpl

internal suspend fun MailsInteractor.saveDraftMessageMessages(
    mailMessage: MailMessageImpl,
    params: AuthData,
): List<MailMessageImpl> {
    // create new message on server
    val messagesFromServer = mailsRepository.createMessagesSuspend(
        messages = listOf(mailMessage),
        url = params.url,
        credentials = params.credentials,
        additionalCredentials = params.additionalCredentials,
    ).getOrThrow()
    // A response whose messageItems is null gives an empty list, so callers never see null but
    // must handle zero items.
    return messagesFromServer.messageItems ?: emptyList()
}
