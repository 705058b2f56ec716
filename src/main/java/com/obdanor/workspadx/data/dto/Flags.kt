/*
 * Maps a `flags` XML element onto nine boolean properties that Simple XML reads and writes as
 * attributes. Each property starts as false, but its attribute is required by default, so
 * deserialization fails if any of the nine is missing. Unknown attributes are ignored.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name = "flags", strict = false)
class Flags{

    /**
     * Simple XML needs the getter and setter annotated as a matching pair for each property; if
     * one side is missing, the class is rejected.
     */
    @set:Attribute
    @get:Attribute
    var draft: Boolean = false

    @set:Attribute
    @get:Attribute
    var new: Boolean = false

    @set:Attribute
    @get:Attribute
    var read: Boolean = false

    @set:Attribute
    @get:Attribute
    var receiptrequested: Boolean = false

    @set:Attribute
    @get:Attribute
    var deliveryreceiptrequested: Boolean = false

    @set:Attribute
    @get:Attribute
    var submitted: Boolean = false

    @set:Attribute
    @get:Attribute
    var isfromme: Boolean = false

    @set:Attribute
    @get:Attribute
    var answered: Boolean = false

    @set:Attribute
    @get:Attribute
    var forwarded: Boolean = false

    /**
     * Prints every flag in the same order the properties are declared.
     */
    override fun toString(): String {
        return "Flags(draft=$draft, new=$new, read=$read, receiptrequested=$receiptrequested, deliveryreceiptrequested=$deliveryreceiptrequested, submitted=$submitted, isfromme=$isfromme, answered=$answered, forwarded=$forwarded)"
    }
}
