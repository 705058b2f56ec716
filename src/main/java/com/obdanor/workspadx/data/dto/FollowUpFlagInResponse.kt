/*
 * Binds a `followupflag` XML element to its `flagstatus` child, with equality and hashing based on
 * that one value.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "followupflag", strict = false)
class FollowUpFlagInResponse {

    /**
     * No `required = false` here, so a missing `flagstatus` element makes deserialization fail.
     */
    @set:Element(name = "flagstatus")
    @get:Element(name = "flagstatus")
    var flagStatus:Int? = null

    override fun toString(): String {
        return "FollowUpFlagInResponse(flagStatus=$flagStatus)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FollowUpFlagInResponse

        if (flagStatus != other.flagStatus) return false

        return true
    }

    override fun hashCode(): Int {
        // A null status hashes to 0, which stays consistent with `equals` treating two nulls as
        // equal.
        return flagStatus?.hashCode() ?: 0
    }


}
