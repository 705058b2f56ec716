/*
 * Maps one Simple XML "message" element that pairs an id with a "localid" and may carry a
 * "followupflag" child element and error attributes. Through MarkResponse, callers read the id and
 * error fields the same way they read other results. equals and hashCode cover all five
 * properties.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "message", strict = false)
class MessageIdLocalId : MarkResponse {

    @get:Attribute
    @set:Attribute
    override var id: String = ""

    /**
     * Unlike the error attributes, "localid" keeps Simple XML's default required = true, so an
     * element without it fails to parse.
     */
    @get:Attribute(name = "localid")
    @set:Attribute(name = "localid")
    var localId: String = ""

    /**
     * The follow-up flag is read from a child element, not an attribute, and stays null when
     * absent.
     */
    @get:Element(name = "followupflag", required = false)
    @set:Element(name = "followupflag", required = false)
    var followUpFlagInResponse: FollowUpFlagInResponse? = null

    @get:Attribute(name = "errortext", required = false)
    @set:Attribute(name = "errortext", required = false)
    override var errorText: String? = null

    @get:Attribute(name = "errorcode", required = false)
    @set:Attribute(name = "errorcode", required = false)
    override var errorCode: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MessageIdLocalId

        if (id != other.id) return false
        if (localId != other.localId) return false
        if (followUpFlagInResponse != other.followUpFlagInResponse) return false
        if (errorCode != other.errorCode) return false
        if (errorText != other.errorText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + localId.hashCode()
        // Each nullable field adds 0 when null, which matches the null-safe comparisons in equals.
        result = 31 * result + (followUpFlagInResponse?.hashCode() ?: 0)
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        result = 31 * result + (errorText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessageIdLocalId(id='$id', localId='$localId', followUpFlag2=$followUpFlagInResponse, errorCode=$errorCode, errorText=$errorText)"
    }
}
