package com.obdanor.workspadx.data.dto

import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem

/**
 * Potential Mail Data state for creating and edit
 */
data class MailDataState(
    override var subject: String = "",
    override var to: List<MailMessageViewItem.Email> = emptyList(),
    override var cc: List<MailMessageViewItem.Email> = emptyList(),
    override var bcc: List<MailMessageViewItem.Email> = emptyList(),
    var attachmentsIds: List<String> = emptyList()
) : MailDataAbstract(subject, to, cc, bcc)
