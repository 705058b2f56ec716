/*
 * Result of saving a message: the saved item, or the failure cause.
 */
package com.obdanor.workspadx.view.mail.entities

sealed class SaveMessageState {
    class SaveSuccess(val message: MailMessageWithBodyViewItem) : SaveMessageState()
    class SaveError(val t: Throwable) : SaveMessageState()
}
