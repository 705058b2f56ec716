/*
 * Callback interface that takes a query string and a list of emails already in use.
 */
package com.obdanor.workspadx.widget.spannableedittext

interface OnContactsRequestListener {
    fun request(request: String, alreadyUsedEmails: List<String>)
}
