/*
 * Maps a <messages> response: a more attribute and a run of MessageIdLocalId entries inlined
 * directly under the root, with value equality over both fields.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "messages", strict = false)
class MarkFollowUpFlagResponse {

    /**
     * Unlike the message mappings, this attribute uses the default required setting, so a response
     * without more fails to deserialize.
     */
    @get:Attribute
    @set:Attribute
    var more: Boolean = false

    @get:ElementList(inline = true)
    @set:ElementList(inline = true)
    var messages: List<MessageIdLocalId> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MarkFollowUpFlagResponse

        if (more != other.more) return false
        if (messages != other.messages) return false

        return true
    }

    /**
     * Combines both fields with the usual 31 multiplier, using the same fields equals compares.
     */
    override fun hashCode(): Int {
        var result = more.hashCode()
        result = 31 * result + messages.hashCode()
        return result
    }

    override fun toString(): String {
        return "MarkFollowUpFlagResponse(more=$more, messages=$messages)"
    }


}
