/*
 * Removes a read message by id and returns whatever removeMessageFromAdapter returns.
 */
package com.obdanor.workspadx.presenters.mail

internal fun MailMessageListPresenter.removeReadMessage(messageId: String) = removeMessageFromAdapter(messageId)
