/*
 * Enumerates four fixed receiver kinds, with no behaviour attached.
 */
package com.obdanor.workspadx.data.queue

enum class TaskReceiver {
    MAIL_MESSAGE_LIST_PRESENTER,
    MAIL_MESSAGE_PRESENTER,
    MAIL_NEW_MESSAGE_PRESENTER,
    MAILS_INTERACTOR,
}
