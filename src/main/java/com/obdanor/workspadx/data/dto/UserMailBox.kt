/*
 * Maps an XML email element to an address and a display name with Simple XML. strict = false lets
 * unknown elements be skipped, and a missing field keeps its empty-string default.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "email", strict = false)
class UserMailBox {
    @set:Element(required = false)
    @get:Element(required = false)
    var address: String = ""

    @set:Element(required = false)
    @get:Element(required = false)
    var name: String = ""

    /**
     * Both equals and hashCode use address and name, so equal mailboxes hash alike in sets and map
     * keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserMailBox

        if (address != other.address) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserMailBox(address='$address', name='$name')"
    }

}
