/*
 * Sends all the given messages through the repository in one call, using the url and both
 * credential sets from authData, and returns the server's Messages or throws on failure.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.Messages

internal suspend fun MailsInteractor.sendMessageNewSend(
    actualMessages: List<MailMessageImpl>,
    authData: AuthData,
): Messages {
    return mailsRepository.sendMessagesSuspend(
        messages = actualMessages,
        url = authData.url,
        credentials = authData.credentials,
        additionalCredentials = authData.additionalCredentials
    ).getOrThrow()
}
