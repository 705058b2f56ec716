/*
 * Saves one message to the server before it is sent, choosing create or update by its messageId,
 * and returns the server's Messages. A failed call throws through getOrThrow.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.Messages

internal suspend fun MailsInteractor.sendMessageNewMessages(
    mailMessage: MailMessageImpl,
    authData: AuthData,
): Messages {
    val messageId = mailMessage.messageId
    // For example, an empty or whitespace-only id, or any id starting with
    // TEMP_DRAFT_MESSAGE_ID_PREFIX, goes to create. Any other id goes to update.
    return if (messageId.isBlank() || messageId.startsWith(MailsInteractor.TEMP_DRAFT_MESSAGE_ID_PREFIX)) {
        // create new message on server
        mailsRepository.createMessagesSuspend(
            messages = listOf(mailMessage),
            url = authData.url,
            credentials = authData.credentials,
            additionalCredentials = authData.additionalCredentials
        ).getOrThrow()
    } else {
        // update message on server
        mailsRepository.updateMessagesSuspend(
            messages = listOf(mailMessage),
            url = authData.url,
            credentials = authData.credentials,
            additionalCredentials = authData.additionalCredentials
        ).getOrThrow()
    }
}
