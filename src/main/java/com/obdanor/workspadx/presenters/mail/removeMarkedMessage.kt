/*
 * Removes a marked message by id and returns whatever removeMessageFromAdapter returns.
 */
package com.obdanor.workspadx.presenters.mail

internal fun MailMessageListPresenter.removeMarkedMessage(messageId: String) = removeMessageFromAdapter(messageId)
