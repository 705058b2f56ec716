/*
 * Pairs a message id with a new read or follow-up flag value.
 */
package com.obdanor.workspadx.view.mail.entities

class MailMarkResult(
    val type: Type,
    val messageId: String,
    val value: Boolean
) {
    enum class Type { MARK_AS_READ, FOLLOW_UP }
}
