/*
 * Uploads a reply's attachments when there are any, then passes the upload results to
 * checkUploadAttachmentsStatuse; it returns no value.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.MailMessageImpl

internal suspend fun MailsInteractor.replyMessageNew(
    inlineAttachmentCidAndPaths: Map<String, String>,
    nonInlineAttachmentPaths: List<String>,
    actualMessages: List<MailMessageImpl>,
    authData: AuthData
) {
    // The inline map pairs a cid with a file path. When both collections are empty, no upload call
    // is made.
    if (inlineAttachmentCidAndPaths.isNotEmpty() || nonInlineAttachmentPaths.isNotEmpty()) {
        uploadAttachmentsSuspend(
            messages = actualMessages,
            nonInlineAttachmentPaths = nonInlineAttachmentPaths,
            inlineAttachmentCidAndPaths = inlineAttachmentCidAndPaths,
            data = authData
        ).let { files -> checkUploadAttachmentsStatuse(files) }
    }
}
