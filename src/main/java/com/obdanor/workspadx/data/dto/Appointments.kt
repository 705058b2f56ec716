/*
 * Binds the root appointments XML element: its count, more and syncstate attributes, plus
 * appointment children listed directly under it with no wrapping element.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * With strict set to false, unknown content is ignored, and any missing attribute keeps its
 * default; for example, totalCount stays 0.
 */
@Root(name = "appointments", strict = false)
data class Appointments(

    @field:Attribute(required = false)
    var totalCount: Int = 0,

    @field:Attribute(name = "more", required = false)
    var more: Boolean = false,

    @field:Attribute(name = "syncstate", required = false)
    var syncState: String = "",

    @field:ElementList(inline = true, name = "appointment", required = false)
    var appointmentList: List<Appointment> = mutableListOf(),

)
