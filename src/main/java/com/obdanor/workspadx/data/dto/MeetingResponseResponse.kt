/*
 * Parses a Simple XML "messages" root that has a "more" attribute and inline "message" children,
 * each an id with an optional error code; equals and hashCode compare both fields.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "messages", strict = false)
class MeetingResponseResponse {

    @get:Attribute
    @set:Attribute
    var more: Boolean = false

    /**
     * With required = false, a root that has no message children still parses and keeps the empty
     * default list.
     */
    @get:ElementList(inline = true, required = false)
    @set:ElementList(inline = true, required = false)
    var messages: List<MessageIdErrorCode> = mutableListOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MeetingResponseResponse

        if (more != other.more) return false
        // List equality depends on order and uses MessageIdErrorCode.equals for each entry.
        if (messages != other.messages) return false

        return true
    }

    /**
     * Combines both fields with the 31 multiplier, so objects that are equal get the same hash.
     */
    override fun hashCode(): Int {
        var result = more.hashCode()
        result = 31 * result + messages.hashCode()
        return result
    }

    override fun toString(): String {
        return "MeetingResponseResponse(more=$more, messages=$messages)"
    }
}
