/*
 * Forwards a single message through the repository and returns the resulting messages, throwing on
 * failure.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.Messages

internal suspend fun MailsInteractor.forwardMessages(
    mailMessage: MailMessageImpl,
    authData: AuthData
): Messages {
    // The repository takes a list, so the one message is wrapped in it.
    val list = mutableListOf<MailMessageImpl>()
    list.add(mailMessage)
    return mailsRepository.forwardMessagesSuspend(
        list,
        authData.url,
        authData.credentials,
        authData.additionalCredentials
    ).getOrThrow()
}
