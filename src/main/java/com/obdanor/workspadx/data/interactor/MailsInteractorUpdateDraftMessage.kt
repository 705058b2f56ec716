/*
 * When isUploading is true, this notifies mailEvents subscribers that a draft attachment upload
 * has begun. It then uploads the given attachments for the messages and passes the outcome to
 * checkUploadAttachmentsStatuse. When isUploading is false, nothing happens.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.utils.SingleTimeEvent

suspend fun MailsInteractor.updateDraftMessageUploads(
    isUploading: Boolean,
    updatedMessages: List<MailMessageImpl>,
    nonInlineAttachmentPaths: List<String>,
    inlineAttachmentCidAndPaths: Map<String, String>,
    params: AuthData,
) {
    if (isUploading) {
        //notify subscribers that uploading of draft attachments has started
        mailEvents.onNext(
            SingleTimeEvent(
                MailEvents.OnDraftFileUploading
            )
        )
        // The event is emitted before the upload call, so subscribers are notified even if the
        // upload later fails or throws.
        val result = uploadAttachmentsSuspend(
            updatedMessages,
            nonInlineAttachmentPaths,
            inlineAttachmentCidAndPaths,
            params
        )
        checkUploadAttachmentsStatuse(result)
    }
}
