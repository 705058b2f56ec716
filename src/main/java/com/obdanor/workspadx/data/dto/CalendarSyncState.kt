/*
 * Reads the attributes of a syncstate XML root: id, a more flag, createevents kept as raw text and
 * an error code, ignoring unknown content.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(strict = false,name = "syncstate")
data class CalendarSyncState (
    @field:Attribute(required = false)
    var id : String = "",
    @field:Attribute(required = false)
    var more : Boolean = false,
    @field:Attribute(name = "createevents", required = false)
    var createEvents: String = "",
    @field:Attribute(name = "errorcode", required = false)
    var errorCode : Int = 0
)
