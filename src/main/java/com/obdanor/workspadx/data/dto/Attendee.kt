/*
 * Maps one attendee entry from XML with the Simple XML framework; every child element is optional,
 * so a missing one keeps its empty-string or zero default.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Element

@Element
data class Attendee(@field:Element(name = "address",required = false) var address : String = "",
                    @field:Element(name = "name",required = false) var name : String = "",
                    @field:Element(name = "lastresponsetime",required = false) var lastResponseTime : Long = 0,
                    @field:Element(name = "responsetype",required = false) var responseType : Int = 0)
