/*
 * Maps one XML message element onto a MarkResponse, holding server and local ids, optional flags
 * and an optional error code and text. SimpleXML reads and writes each value through the annotated
 * getter and setter, and skips unknown content because strict is false.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "message", strict = false)
class MessageIdsFlags : MarkResponse {
    /**
     * The id and localid attributes are required by default, so a message element missing either
     * one fails to deserialize.
     */
    @get:Attribute @set:Attribute override var id: String = ""
    @get:Attribute(name = "localid") @set:Attribute(name = "localid") var localId: String = ""
    /**
     * Flags stays null when the element is absent.
     */
    @get:Element(required = false) @set:Element(required = false) var flags: Flags? = null
    @get:Attribute(name = "errorcode", required = false) @set:Attribute(name = "errorcode", required = false) override var errorCode: String? = null
    @get:Attribute(name = "errortext", required = false) @set:Attribute(name = "errortext", required = false) override var errorText: String? = null

    override fun toString() =
            "MessageIdsFlags(id=$id, localId=$localId, flags=$flags, errorCode=$errorCode," +
            " errorText=$errorText)"
}
