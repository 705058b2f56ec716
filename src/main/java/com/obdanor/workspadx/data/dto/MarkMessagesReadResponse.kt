/*
 * Maps a Simple XML "messages" root with a "more" attribute and inline message children; strict =
 * false makes parsing skip any unmatched elements or attributes.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "messages", strict = false)
class MarkMessagesReadResponse {

    @get:Attribute
    @set:Attribute
    var more: Boolean = false

    @get:ElementList(inline = true)
    @set:ElementList(inline = true)
    var messages: List<MessageIdsFlags> = mutableListOf()

    override fun toString(): String {
        return "MarkMessagesReadResponse(more=$more, messages=$messages)"
    }
}
