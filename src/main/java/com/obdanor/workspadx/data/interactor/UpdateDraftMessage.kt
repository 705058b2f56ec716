/*
 * Updates a draft message on the server, then handles its attachment uploads. The message goes
 * through updateMessagesSuspend with the caller's URL and credentials. The returned messages are
 * passed to updateDraftMessageUploads on the upload thread-pool context.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.utils.CommonUtils
import kotlinx.coroutines.withContext

internal suspend fun MailsInteractor.updateDraftMessageOnServer(
    mailMessage: MailMessageImpl, params: AuthData, isUploading: Boolean,
    nonInlineAttachmentPaths: MutableList<String>,
    inlineAttachmentCidAndPaths: MutableMap<String, String>) {

    // getOrThrow rethrows a failed update, so uploads start only after the server update succeeds.
    val targetMessage = mailsRepository.updateMessagesSuspend(listOf(mailMessage),
        params.url, params.credentials, params.additionalCredentials).getOrThrow()
    withContext(CommonUtils.emwUploadCoroutineThreadPoolContext) {
        // If messageItems is null, an empty list is passed instead.
        updateDraftMessageUploads(
            isUploading,
            updatedMessages = targetMessage.messageItems.orEmpty(),
            nonInlineAttachmentPaths = nonInlineAttachmentPaths,
            inlineAttachmentCidAndPaths = inlineAttachmentCidAndPaths,
            params = params)
    }
}
