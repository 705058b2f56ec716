/*
 * Sends a reply in two server steps: it saves the reply, then sends the saved items. If sending
 * fails, the locally stored reply flag is cleared before the failure is rethrown.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.Messages

internal suspend fun MailsInteractor.sendReplyMessage(
    mailMessage: MailMessageImpl,
    actualMessages: List<MailMessageImpl>,
    authData: AuthData
): Messages {
    // The reply takes the id of the first actual message and is changed in place. An empty
    // actualMessages makes first() throw.
    mailMessage.id = actualMessages.first().id
    // An update failure throws here, before any send happens. A null item list means an empty list
    // is sent.
    return (mailsRepository.updateMessagesSuspend(
        messages = listOf(mailMessage),
        url = authData.url,
        credentials = authData.credentials,
        additionalCredentials = authData.additionalCredentials
    ).getOrThrow().messageItems ?: emptyList()).let { messages ->
        mailsRepository.sendMessagesSuspend(
            messages = messages,
            url = authData.url,
            credentials = authData.credentials,
            additionalCredentials = authData.additionalCredentials
        )
    }.let { result ->
        // Sending failed: clear the reply flag stored locally
        if (result.isFailure) {
            mailsRepository.updateMessageReplyFlagInDbSuspend(
                messageLocalId = mailMessage.localId,
                isReply = false,
            )
        }
        // The result is passed on unchanged, so getOrThrow rethrows a send failure only after the
        // database update has run.
        result
    }.getOrThrow()
}
