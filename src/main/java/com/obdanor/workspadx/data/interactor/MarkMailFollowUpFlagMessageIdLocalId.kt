/*
 * Sends a follow-up flag change for one message to the server, using the address and credentials
 * from authData.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.FollowUpFlagArgs
import com.obdanor.workspadx.data.dto.MessageIdLocalId

internal suspend fun MailsInteractor.markMailFollowUpFlagMessageIdLocalId(
    authData: AuthData,
    messageId: String,
    localId: Int,
    flagStatus: Int,
): MessageIdLocalId? {
    // The repository takes a list, so the single message is wrapped in one. A failed result is
    // thrown, and a success of any other type becomes null through the safe cast.
    return mailsRepository.markFollowUpFlagSuspend(
        url = authData.url,
        credentials = authData.credentials,
        additionalCredentials = authData.additionalCredentials,
        followUpFlagArgsList = listOf(
            FollowUpFlagArgs(
                messageId = messageId,
                localId = localId,
                flagStatus = flagStatus
            )
        )
    ).getOrThrow() as? MessageIdLocalId
}
