/*
 * Asks the interactor to put a deleted message back, by local id and folder id, then shows the
 * delete-error snackbar. The view must be a BaseView, or the cast throws.
 */
package com.obdanor.workspadx.presenters.mail

import com.obdanor.workspadx.R
import com.obdanor.workspadx.view.BaseView

internal suspend fun MailMessageListPresenter.restoreDeletedMessage(messageLocalId: Int, messageFolderId: String) {
    mailsInteractor.returnRemovedMessageToAdapter(messageLocalId, messageFolderId)
    (view as BaseView).showNormalSnackbar(R.string.delete_message_error)
}
