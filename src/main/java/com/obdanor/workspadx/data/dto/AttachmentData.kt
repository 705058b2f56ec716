/*
 * Maps one attachment entry to and from XML with the Simple XML framework: id and inline are read
 * from attributes of the element, the other fields from its child elements.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element

/**
 * Every mapping has required = false, so a missing attribute or element keeps its default of an
 * empty string, false or zero.
 */
@Element
data class AttachmentData(@field:Attribute(name = "id", required = false) var id : String = "",
                          @field:Attribute(name = "inline", required = false) var inline : Boolean = false,
                          @field:Element(name = "name", required = false) var name : String = "",
                          @field:Element(name = "size", required = false) var size : Long = 0,
                          @field:Element(name = "modified", required = false) var modified : Long = 0,
                          @field:Element(name = "contentid", required = false) var contentId : String = "",
                          @field:Element(name = "contenttype", required = false) var contentType : String = "")
