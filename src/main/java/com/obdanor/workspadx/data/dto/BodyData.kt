/*
 * Maps an XML body element: its text content plus optional contcdata and type attributes, each
 * keeping its default when absent.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Text

@Element
data class BodyData (
    @field:Text(required = false)
    var text: String = "",
    @field:Attribute(required = false)
    var contcdata: Boolean = false,
    @field:Attribute(required = false)
    var type: String = ""
)
