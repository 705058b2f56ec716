package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * A postal address of a contact, <address type="..."> with its parts as child elements. Every
 * member is optional.
 */
@Root(name = "address", strict = false)
class Address {

    @get:Attribute(required = false)
    @set:Attribute(required = false)
    var type: String? = null

    @get:Element(required = false)
    @set:Element(required = false)
    var street: String? = null

    @get:Element(required = false)
    @set:Element(required = false)
    var city: String? = null

    @get:Element(required = false)
    @set:Element(required = false)
    var state: String? = null

    @get:Element(required = false)
    @set:Element(required = false)
    var zip: String? = null

    @get:Element(required = false)
    @set:Element(required = false)
    var country: String? = null
}
