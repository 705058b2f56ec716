/*
 * Persists a draft through the mails interactor, creating it when isCreateDraft is true and
 * updating it otherwise. On success it syncs the presenter's draft bookkeeping; on failure it
 * routes the error to the API error handler.
 */
package com.obdanor.workspadx.presenters.mail

import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.SaveMessageState
import timber.log.Timber

internal suspend fun MailNewMessagePresenter.saveDraftState(
    isCreateDraft: Boolean,
    mailMessage: MailMessage,
    actualNonInlineAttachments: List<MailMessageViewItem.Attachment>,
    inlineAttachments: Map<String, String>
) {
    val newState =
        if (isCreateDraft) mailsInteractor.saveDraftMessage(
            mailMessage,
            actualNonInlineAttachments,
            inlineAttachments
        )
        else mailsInteractor.updateDraftMessage(
            mailMessage,
            actualNonInlineAttachments,
            inlineAttachments
        )

    // On success the removed-ids list is cleared, the saved attachments are appended, and the view
    // records a state tagged "initial_mail_state". A state that is neither success nor error is
    // ignored.
    if (newState is SaveMessageState.SaveSuccess) {
        draftMessage = newState.message
        draftMessageAttachmentsIdsRemoved.clear()
        draftMessageAttachments.addAll(actualNonInlineAttachments)
        view.saveMailStateWithOutBody("initial_mail_state")
    } else if (newState is SaveMessageState.SaveError) {
        emwApiErrorHandler(newState.t)
        Timber.e(newState.t, "onClickSaveDraft: ")
    }
}
