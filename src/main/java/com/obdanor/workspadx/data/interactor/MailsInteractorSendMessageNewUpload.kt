/*
 * Uploads attachments for outgoing messages only when at least one inline or non-inline attachment
 * exists. It then hands the results to checkUploadAttachmentsStatuse.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.MailMessageImpl

internal suspend fun MailsInteractor.sendMessageNewUpload(
    inlineAttachmentCidAndPaths: Map<String, String>,
    nonInlineAttachmentPaths: List<String>,
    actualMessages: List<MailMessageImpl>,
    authData: AuthData,
) {
    // Either collection being non-empty is enough. With both empty, no upload and no status check
    // happen, and unlike saveDraftMessageUpload no uploading event is ever emitted.
    val hasAttachments =
        inlineAttachmentCidAndPaths.isNotEmpty() || nonInlineAttachmentPaths.isNotEmpty()
    if (hasAttachments) {
        // upload all attachments
        val uploadAttachmentResults = uploadAttachmentsSuspend(
            messages = actualMessages,
            nonInlineAttachmentPaths = nonInlineAttachmentPaths,
            inlineAttachmentCidAndPaths = inlineAttachmentCidAndPaths,
            data = authData
        )
        checkUploadAttachmentsStatuse(uploadAttachmentResults)
    }
}
