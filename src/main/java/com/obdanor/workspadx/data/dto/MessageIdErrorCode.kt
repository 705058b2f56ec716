/*
 * Maps one Simple XML "message" element to its id attribute and an optional "errorcode" attribute,
 * with equality over both.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name = "message", strict = false)
class MessageIdErrorCode {

    @get:Attribute
    @set:Attribute
    var id: String = ""

    /**
     * The XML attribute name is lowercase "errorcode"; when it is missing, the field stays null.
     */
    @get:Attribute(name = "errorcode", required = false)
    @set:Attribute(name = "errorcode", required = false)
    var errorCode: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MessageIdErrorCode

        if (id != other.id) return false
        if (errorCode != other.errorCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Kotlin's Any?.hashCode() gives 0 for a null errorCode, so it hashes without throwing.
        result = 31 * result + errorCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageIdLocalId(id='$id', errorCode=$errorCode)"
    }
}
