/*
 * Passes a message's read-state change, by id, straight to the presenter's view.
 */
package com.obdanor.workspadx.presenters.mail

internal fun MailMessageListPresenter.notifyReadChanged(messageId: String, isRead: Boolean) {
    view.notifyMessageReadChanged(messageId, isRead)
}
