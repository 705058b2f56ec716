/*
 * Builds suggestion rows for contacts and recent addresses with each search word bolded in the
 * name and email. Both builders split the request into words and pass every field through
 * getTextWithBoldSpan, which bolds only the first case-insensitive match of each word.
 */
package com.obdanor.workspadx.data.dto

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

import com.obdanor.workspadx.data.db.entities.AddressEntity
import com.obdanor.workspadx.data.repository.entities.ContactCard

import java.util.Locale

class ContactCardWithSpans {
    var name: SpannableString = SpannableString("")
    var image: String = ""
    var email: SpannableString = SpannableString("")
}

fun colorHintTextContacts(searchRequest: String, contacts: List<ContactCard>): List<ContactCardWithSpans> {
    // Runs of whitespace collapse to one space before splitting, so "ann  lee" becomes the words
    // ann and lee.
    val requestWords = searchRequest.replace(Regex("\\s+"), " ").split(" ")
    val spans = ArrayList<ContactCardWithSpans>()

    contacts.forEach { contact ->
        val name = getTextWithBoldSpan(contact.name, requestWords)
        // Each contact needs at least one email, since first() throws on an empty list, and only
        // that first email is shown.
        val email = getTextWithBoldSpan(contact.emails.first().content, requestWords)
        spans.add(ContactCardWithSpans().apply {
            this.name = name
            this.email = email
            this.image = contact.image
        })
    }
    return spans
}

fun colorHintTextAddresses(searchRequest: String, recentAddresses: List<AddressEntity>): List<ContactCardWithSpans> {
    val requestWords = searchRequest.replace(Regex("\\s+"), " ").split(" ")
    val spans = ArrayList<ContactCardWithSpans>()

    recentAddresses.forEach{ address ->
        val name = getTextWithBoldSpan(address.name, requestWords)
        val email = getTextWithBoldSpan(address.email, requestWords)
        spans.add(ContactCardWithSpans().apply {
            this.name = name
            this.email = email
            this.image = ""
        })
    }
    return spans
}

private fun getTextWithBoldSpan(text: String, requestWords: List<String>): SpannableString {
    val spanText = SpannableString(text)
    for (word in requestWords) {
        // Both sides are lowercased with the default locale, so "ann" in "JOANNA" is found at
        // index 2 and bolded over 3 characters.
        val index = text.lowercase(Locale.getDefault()).indexOf(word.lowercase(Locale.getDefault()))
        if (index == -1)
            continue
        spanText.setSpan(StyleSpan(Typeface.BOLD), index, index + word.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
    return spanText
}
