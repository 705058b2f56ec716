/*
 * Holds a calendar folder group read from XML: id and type attributes, displayname and errorcode
 * elements, and its child folders.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList

/**
 * childList is inline, so child elements sit directly under the group with no wrapping element;
 * when there are none the list stays empty.
 */
@Element
data class CalendarFolderGroup(
    @field:Attribute(required = false)
    var id : String = "",
    @field:Attribute(required = false)
    var type : Int = 0,
    @field:Element(name = "displayname", required = false)
    var displayName : String = "",
    @field:Element(name = "errorcode", required = false)
    var errorCode : Int = 0,
    @field:ElementList(entry = "child", required = false, inline = true)
    var childList: MutableList<CalendarFolder> = mutableListOf()
)
