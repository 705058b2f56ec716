/*
 * Holds eight optional boolean attributes of one XML element, bound straight to the backing fields
 * through `@field:`. An attribute missing from the input keeps its false default.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element

@Element
data class FlagsData(
    @field:Attribute(name = "alldayevent", required = false) var allDayEvent: Boolean = false,
    @field:Attribute(required = false) var cancelled: Boolean = false,
    @field:Attribute(required = false) var meeting:Boolean = false,
    @field:Attribute(required = false) var recurring: Boolean = false,
    @field:Attribute(name = "reminderset", required = false) var reminderSet: Boolean = false,
    @field:Attribute(name = "responserequested", required = false) var responseRequested:Boolean = false,
    @field:Attribute(name = "requestwassent", required = false) var requestWasSent:Boolean = false,
    @field:Attribute(name = "newtimeproposal", required = false) var newTimeProposal:Boolean = false,
)
