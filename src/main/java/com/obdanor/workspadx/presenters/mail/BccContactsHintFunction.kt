/*
 * Adapts the view's BCC hint setter to a three-argument function type, so it can be passed
 * wherever a contact-suggestion callback is expected.
 */
package com.obdanor.workspadx.presenters.mail

import com.obdanor.workspadx.data.dto.ContactCardWithSpans

class BccContactsHintFunction(val view: MailMessageNewContract.View) :
    (String, List<ContactCardWithSpans>, List<ContactCardWithSpans>) -> Unit {
    override fun invoke(
        searchRequest: String,
        recentEmails: List<ContactCardWithSpans>,
        contacts: List<ContactCardWithSpans>
    ) {
        view.setBCCHint(searchRequest, recentEmails, contacts)
    }
}
