/*
 * Maps a contacts XML response onto Kotlin values through Simple XML annotations. Attributes carry
 * the sync state, a more flag and an error code and text, and inline child elements are built as
 * ContactImpl items. Every field is optional, so a sparse response still deserializes with
 * defaults.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * With strict set to false, the parser skips any elements and attributes not declared here.
 */
@Root(name = "contacts", strict = false)
data class Contacts @JvmOverloads constructor(
    @field:Attribute(name = "syncstate", required = false)
    @param:Attribute(name = "syncstate", required = false)
    val syncState: String? = "",
    @field:Attribute(name = "more", required = false)
    @param:Attribute(name = "more", required = false)
    private val moreValue: Boolean = false,
    @field:Attribute(name = "errorcode", required = false)
    @param:Attribute(name = "errorcode", required = false)
    val errorCode: Int? = null,
    @field:Attribute(name = "errortext", required = false)
    @param:Attribute(name = "errortext", required = false)
    val errorText: String? = "",
    @get:ElementList(inline = true, required = false, type = ContactImpl::class)
    @set:ElementList(inline = true, required = false, type = ContactImpl::class)
    var contactItems: List<Contact>? = null
)
