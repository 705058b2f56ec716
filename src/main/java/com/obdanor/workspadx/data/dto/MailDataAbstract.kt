/*
 * Base type holding a subject and to, cc and bcc lists as open mutable properties that subclasses
 * such as MailData override.
 */
package com.obdanor.workspadx.data.dto

import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem

abstract class MailDataAbstract(
    open var subject: String,
    open var to: List<MailMessageViewItem.Email> ,
    open var cc: List<MailMessageViewItem.Email> ,
    open var bcc: List<MailMessageViewItem.Email>
)
