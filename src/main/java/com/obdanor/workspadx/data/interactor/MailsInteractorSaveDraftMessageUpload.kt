/*
 * Uploads a draft's attachments for the given messages, but only when isUploading is set. It emits
 * a file-uploading event on mailEvents before the upload starts. It then uploads the inline map
 * and the non-inline path list together.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.utils.SingleTimeEvent

internal suspend fun MailsInteractor.saveDraftMessageUpload(
    isUploading: Boolean,
    messages: List<MailMessageImpl>,
    nonInlineAttachmentPaths: List<String>,
    inlineAttachmentCidAndPaths: Map<String, String>,
    params: AuthData,
) {
    // With isUploading false the function returns at once, with no event, no upload and no status
    // check.
    if (isUploading) {
        mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftFileUploading))

        // upload all attachments
        val uploadAttachmentResults = uploadAttachmentsSuspend(
            messages = messages,
            nonInlineAttachmentPaths = nonInlineAttachmentPaths,
            inlineAttachmentCidAndPaths = inlineAttachmentCidAndPaths,
            data = params
        )
        // The results are passed to checkUploadAttachmentsStatuse before the function returns.
        checkUploadAttachmentsStatuse(uploadAttachmentResults)
    }
}
