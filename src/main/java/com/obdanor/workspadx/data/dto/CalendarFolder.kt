/*
 * Holds one calendar folder parsed from XML, with id and type read as attributes and the remaining
 * fields as child elements; any missing value keeps its Kotlin default.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element

/**
 * Serves as the entry type of each child in CalendarFolderGroup.childList.
 */
@Element
class CalendarFolder (
    @field:Attribute(required = false)
    var id: String = "",
    @field:Attribute(required = false)
    var type: Int = 0,
    @field:Element(name = "calendarid", required = false)
    var calendarId: String = "",
    @field:Element(name = "basecalendar", required = false)
    var baseCalendar: Boolean = false,
    @field:Element(name = "displayname", required = false)
    var displayName: String = "",
    @field:Element(required = false)
    var owner: String = "",
    @field:Element(required = false)
    var rights: Int = 0,
    @field:Element(required = false)
    var errorCode: Int = 0
)
