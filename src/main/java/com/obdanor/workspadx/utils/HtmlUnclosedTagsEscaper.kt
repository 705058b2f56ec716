@file:JvmName("HtmlUnclosedTagsEscaperKt")

package com.obdanor.workspadx.utils

private val selfClosingTags = listOf(
    "<area",
    "<base",
    "<br",
    "<col",
    "<embed",
    "<hr",
    "<img",
    "<input",
    "<link",
    "<meta",
    "<param",
    "<source",
    "<track",
    "<wbr",
)


/**
 * Replaces "<" with "&lt;" for tags with no later closing tag, so "a <b c" becomes "a &lt;b c". A
 * tag is checked only when a space or ">" ends its name, so "a <b" at the end stays as is.
 */
fun escapeUnclosedHtmlTags(html: String): String {
    var unclosedTag = ""
    var text = html
    var index = 0
    while (index < text.length) {
        if (unclosedTag.isNotEmpty()) {
            when {
                text[index] == ' ' || text[index] == '>' || (text[index] == '/' && unclosedTag != "<") -> {
                    if (!selfClosingTags.contains(unclosedTag.lowercase())) {
                        if (!searchForClosingTag(unclosedTag, index, text)) {
                            val startIndex = index - unclosedTag.length
                            text = text.replaceRange(
                                startIndex = startIndex,
                                endIndex = index,
                                "&lt;${unclosedTag.removePrefix("<")}"
                            )
                            // "&lt;" is three characters longer than the replaced "<"
                            index += 3
                        }
                    }
                    unclosedTag = ""
                }

                // Right after "<", a "/" or "!" stops tracking, so closing tags and "<!"
                // constructs are never escaped.
                text[index] == '/' && unclosedTag == "<" -> unclosedTag = ""

                text[index] == '!' && unclosedTag == "<" -> unclosedTag = ""

                else -> unclosedTag += text[index]
            }
        } else if (text[index] == '<') {
            unclosedTag += text[index]
        }
        index++
    }
    return text
}

private fun searchForClosingTag(unclosedTag: String, remainingIndex: Int, text: String): Boolean {
    val closingTag = unclosedTag.replace("<", "</")
    // Only the text after the tag name is searched, and the case must match exactly.
    val remainingText = text.substring(remainingIndex)
    return remainingText.contains(closingTag)
}
