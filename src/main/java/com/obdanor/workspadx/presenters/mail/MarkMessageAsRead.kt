/*
 * Extension on the new-message presenter that asks the mails interactor to flag a message as read,
 * catching any throwable and only logging it.
 */
package com.obdanor.workspadx.presenters.mail

import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import timber.log.Timber

internal suspend fun MailNewMessagePresenter.markMessageAsRead(
    message: MailMessageViewItem
) {
    try {
        mailsInteractor.markMessageAsReadNew(
            message.id,
            message.localId,
            true,
            emwMainCoroutineScope
        )
    } catch (t: Throwable) {
        Timber.e("setMailLocalId:  ")
    }
}
