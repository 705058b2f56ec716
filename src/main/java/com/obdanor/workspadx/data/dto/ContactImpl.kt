/*
 * Maps a contact XML element onto a mutable Contact using Simple XML annotations on each
 * property's getter and setter. Every attribute and element has required = false, so anything
 * absent keeps its default of null, false or 0. Phone and instant-messaging entries become inline
 * maps keyed by a type attribute. Emails and addresses become inline lists.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.ElementMap
import org.simpleframework.xml.Root

/**
 * strict = false makes the parser skip XML children and attributes that no property here matches,
 * instead of failing.
 */
@Root(name = "contact", strict = false)
class ContactImpl : Contact{

    @get:Attribute(name = "id", required = false)
    @set:Attribute(name = "id", required = false)
    override var id: String? = null

    /**
     * rid is not part of Contact, and it stays false when the attribute is missing.
     */
    @get:Attribute(name = "rid", required = false)
    @set:Attribute(name = "rid", required = false)
    var rid: Boolean = false

    @get:Attribute(name = "changetype", required = false)
    @set:Attribute(name = "changetype", required = false)
    override var changeType: String? = null

    /**
     * localId is an Int, so it reads as 0 rather than null when the attribute is absent.
     */
    @get:Attribute(name = "localid", required = false)
    @set:Attribute(name = "localid", required = false)
    override var localId: Int = 0

    /**
     * No name is given, so the attribute name comes from the property, errorcode.
     */
    @get:Attribute(required = false)
    @set:Attribute(required = false)
    override var errorcode: String? = null

    @get:Element(name = "first", required = false)
    @set:Element(name = "first", required = false)
    override var firstName: String? = null

    @get:Element(name = "middle", required = false)
    @set:Element(name = "middle", required = false)
    override var middleName: String? = null

    @get:Element(name = "last", required = false)
    @set:Element(name = "last", required = false)
    override var lastName: String? = null

    @get:Element(required = false)
    @set:Element(required = false)
    override var birthday: String? = null

    /**
     * Each direct <phone type="x">v</phone> child becomes the entry x -> v. A Map keeps one value
     * per type.
     */
    @get:ElementMap(entry = "phone", key = "type", attribute = true, inline = true, required = false)
    @set:ElementMap(entry = "phone", key = "type", attribute = true, inline = true, required = false)
    override var phone: Map<String, String>? = null

    @get:Element(required = false)
    @set:Element(required = false)
    override var manager: String? = null

    @get:Element(required = false)
    @set:Element(required = false)
    override var nickname: String? = null

    @get:Element(required = false)
    @set:Element(required = false)
    override var location: String? = null

    @get:Element(required = false)
    @set:Element(required = false)
    override var department: String? = null

    @get:Element(required = false)
    @set:Element(required = false)
    override var web: String? = null

    /**
     * Uses the same inline, type-keyed layout as phone, but this property is not part of Contact.
     */
    @get:ElementMap(entry = "im", key = "type", attribute = true, inline = true, required = false)
    @set:ElementMap(entry = "im", key = "type", attribute = true, inline = true, required = false)
    var im: Map<String, String>? = null

    @get:Element(required = false)
    @set:Element(required = false)
    override var title: String? = null

    @get:Element(required = false)
    @set:Element(required = false)
    override var assistant: String? = null

    /**
     * With inline = true, each email appears as a direct child of contact, with no wrapping list
     * element.
     */
    @get:ElementList(inline = true, required = false)
    @set:ElementList(inline = true, required = false)
    override var email: List<EmwContactEmail>? = null

    /**
     * Laid out inline like email, but address is declared only here and not in Contact.
     */
    @get:ElementList(inline = true, required = false)
    @set:ElementList(inline = true, required = false)
    var address: List<Address>? = null

    @get:Element(required = false)
    @set:Element(required = false)
    override var spouse: String? = null

    @get:Element(required = false)
    @set:Element(required = false)
    override var company: String? = null

    @get:Element(required = false)
    @set:Element(required = false)
    override var notes: String? = null

    @get:Element(required = false)
    @set:Element(required = false)
    override var displayname: String? = null

    /**
     * body is not part of Contact, so it is reachable only through ContactImpl.
     */
    @get:Element(required = false)
    @set:Element(required = false)
    var body: Body? = null
}
