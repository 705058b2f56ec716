/*
 * Sends a reply for one message: wraps it in a one-item list, passes the auth url and credentials
 * to the repository, and throws instead of returning on failure.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.Messages

internal suspend fun MailsInteractor.replyMessageNewMessages(
    mailMessage: MailMessageImpl,
    authData: AuthData,
): Messages {
    return mailsRepository.replyMessagesSuspend(
        messages = listOf(mailMessage),
        url = authData.url,
        credentials = authData.credentials,
        additionalCredentials = authData.additionalCredentials
    ).getOrThrow()
}
