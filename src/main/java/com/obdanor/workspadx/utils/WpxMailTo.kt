package com.obdanor.workspadx.utils

import android.net.Uri

/**
 * A parsed mailto: link (RFC 6068). The addresses before "?" and a "to" header are joined with
 * ",". Header names are matched with case ignored; values are percent-decoded. A missing part is
 * null.
 */
class WpxMailTo private constructor(private val headers: Map<String, String>) {

    val to: String? get() = headers[TO]
    val cc: String? get() = headers[CC]
    val bcc: String? get() = headers[BCC]
    val subject: String? get() = headers[SUBJECT]
    val body: String? get() = headers[BODY]

    override fun toString() = "WpxMailTo(headers=$headers)"

    companion object {
        private const val MAILTO_SCHEME = "mailto:"
        private const val TO = "to"
        private const val CC = "cc"
        private const val BCC = "bcc"
        private const val SUBJECT = "subject"
        private const val BODY = "body"

        fun isMailTo(url: String?): Boolean = url != null && url.startsWith(MAILTO_SCHEME, true)

        /**
         * Throws IllegalArgumentException when url is not a mailto: link. A fragment after "#"
         * is dropped.
         */
        fun parse(url: String): WpxMailTo {
            require(isMailTo(url)) { "Not a mailto scheme: $url" }
            val rest = url.substring(MAILTO_SCHEME.length).substringBefore('#')
            val headers = LinkedHashMap<String, String>()
            val address = Uri.decode(rest.substringBefore('?'))
            if (address.isNotEmpty()) headers[TO] = address
            if (rest.contains('?')) {
                for (pair in rest.substringAfter('?').split('&')) {
                    if (pair.isEmpty()) continue
                    val name = Uri.decode(pair.substringBefore('=')).lowercase()
                    val value = Uri.decode(pair.substringAfter('=', ""))
                    val old = headers[name]
                    // Repeated address headers add up; for other headers the last one wins.
                    headers[name] = if (old != null && name in listOf(TO, CC, BCC)) "$old,$value" else value
                }
            }
            return WpxMailTo(headers)
        }
    }
}
