/*
 * Mail content record whose every property has a default, so MailData() is an empty message. The
 * subject and recipient lists override MailDataAbstract's open properties and are also passed to
 * its constructor.
 */
package com.obdanor.workspadx.data.dto

import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem

data class MailData(
    var html: String = "",
    override var subject: String = "",
    override var to: List<MailMessageViewItem.Email> = listOf(),
    override var cc: List<MailMessageViewItem.Email> = listOf(),
    override var bcc: List<MailMessageViewItem.Email> = listOf(),
    var nonInlineAttachments: List<MailMessageViewItem.Attachment> = listOf(),
): MailDataAbstract(subject, to, cc, bcc)
