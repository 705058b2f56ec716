/*
 * Text helpers that turn a name into initials, find web addresses with a regex built from a fixed
 * list of top-level domains, and add a scheme to a bare address.
 */
package com.obdanor.workspadx.utils

import java.util.Locale

object StringUtils {

    private val mostFrequencyDomains = listOf(
        "ru", "com", "org", "net", "de", "uk", "cn", "info", "nl", "eu"
    )

    /**
     * Takes the first letter of at most two space-separated parts, uppercased with the root
     * locale; for example "anna maria lee" splits into "anna" and "maria lee", giving "AM", and
     * blank input gives "".
     */
    fun toInitials(name: String): String {
        if (name.trim() == "") return ""
        val parts = name.trim().split(" ", limit = 2)

        return when (parts.size) {
            1 -> parts[0].first().toString().toUpperCase(Locale.ROOT)
            2 -> parts.joinToString("") { it.first().toString().toUpperCase(Locale.ROOT) }
            else -> ""
        }
    }

    /**
     * The pattern is an optional scheme, one or more lowercase label-and-dot groups, one listed
     * domain and optional path segments, so it matches "mail.site.com/inbox".
     */
    private val REGEX_URL_LINK =
        "(http(s)?://)?([a-z0-9]+\\.)+(${mostFrequencyDomains.joinToString("|")})(/[\\w\\?\\=\\+]+)*(/)?"

    fun getAllMatchesRegexUrl(text: String): List<MatchResult> {
        return REGEX_URL_LINK.toRegex().findAll(text).toSet().toList()
    }

    fun urlToSafeUrl(url: String): String =
        if (!url.contains("https://", true)
            && !url.contains("http://", true)
        ) "https://${url}" else url

    // Matches an HTML tag. Can be used to check whether a string contains HTML tags
    const val isHtmlRegexPattern = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>"
}
