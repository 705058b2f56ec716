/*
 * Updates a forwarded message on the server, sends it, and resets its local forward flag if
 * sending fails.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.Messages

internal suspend fun MailsInteractor.forwardMessageAndSend(
    mailMessage: MailMessageImpl,
    actualMessages: List<MailMessageImpl>,
    authData: AuthData
): Messages {

    // Takes the server id from the first actual message; an empty list throws.
    mailMessage.id = actualMessages.first().id
    val payload = mailsRepository.updateMessagesSuspend(
        listOf(mailMessage),
        authData.url,
        authData.credentials,
        authData.additionalCredentials
    ).getOrThrow()

    val sendMessagesResult = mailsRepository.sendMessagesSuspend(
        payload.messageItems ?: emptyList(),
        authData.url,
        authData.credentials,
        authData.additionalCredentials
    )
    // Only a send failure resets the flag; an update failure has already thrown above.
    if (sendMessagesResult.isFailure) {
        mailsRepository.updateMessageForwardFlagInDbSuspend(mailMessage.localId, false)
    }

    return sendMessagesResult.getOrThrow()
}
