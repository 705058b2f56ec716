/*
 * Bundles a message view item with its HTML body, which stays empty until filled.
 */
package com.obdanor.workspadx.view.mail.entities

data class MailMessageWithBodyViewItem(
    val mailMessageViewItem: MailMessageViewItem,
    var htmlBodyString: String = ""
)
