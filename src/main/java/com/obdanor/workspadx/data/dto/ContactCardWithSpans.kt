package com.obdanor.workspadx.data.dto

import android.text.SpannableString

/**
 * Name and email start as empty spannables, never null; image as empty string.
 */
class ContactCardWithSpans {
    var name: SpannableString = SpannableString("")
    var image: String = ""
    var email: SpannableString = SpannableString("")
}
