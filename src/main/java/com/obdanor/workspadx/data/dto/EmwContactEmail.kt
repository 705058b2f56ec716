/*
 * Simple XML mapping of an email element: a required type attribute plus address and name child
 * elements, bound through getter and setter annotations.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "email", strict = false)
class EmwContactEmail {

    @get:Attribute(name = "type", required = true)
    @set:Attribute(name = "type", required = true)
    var type: String = ""

    @get:Element(required = false)
    @set:Element(required = false)
    var address: String? = ""

    /**
     * Required, so reading an email element with no name child fails.
     */
    @get:Element(required = true)
    @set:Element(required = true)
    var name: String = ""
}
