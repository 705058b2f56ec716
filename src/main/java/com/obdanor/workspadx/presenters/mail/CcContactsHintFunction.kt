/*
 * Adapts the view's CC hint setter to a three-argument function type, so it can be passed wherever
 * a contact-suggestion callback is expected.
 */
package com.obdanor.workspadx.presenters.mail

import com.obdanor.workspadx.data.dto.ContactCardWithSpans

class CcContactsHintFunction(val view: MailMessageNewContract.View) :
    (String, List<ContactCardWithSpans>, List<ContactCardWithSpans>) -> Unit {
    override fun invoke(
        searchRequest: String,
        recentEmails: List<ContactCardWithSpans>,
        contacts: List<ContactCardWithSpans>
    ) {
        view.setCCHint(searchRequest, recentEmails, contacts)
    }
}
