/*
 * Uploads a message's non-inline and inline attachments, then checks the upload response.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.MailMessageImpl

private suspend fun MailsInteractor.uploadAttachmentsAndCheck(
    actualMessages: List<MailMessageImpl>,
    nonInlineAttachmentPaths: List<String>,
    inlineAttachmentCidAndPaths: Map<String, String>,
    authData: AuthData
) {
    // With both collections empty the function returns without uploading or checking anything.
    if (inlineAttachmentCidAndPaths.isNotEmpty() || nonInlineAttachmentPaths.isNotEmpty()) {
        val uploadAttachmentsResponse = uploadAttachmentsSuspend(
            actualMessages,
            nonInlineAttachmentPaths,
            inlineAttachmentCidAndPaths,
            authData
        )
        // The check runs only after the upload call returns, on its response.
        checkUploadAttachmentsStatuse(
            uploadAttachmentsResponse
        )
    }
}
