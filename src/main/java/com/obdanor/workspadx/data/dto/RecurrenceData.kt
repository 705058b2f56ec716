/*
 * Describes a recurrence pattern read from XML. The type comes from an attribute and the rest from
 * optional child elements. Every parameter has a default, so SimpleXML gets a no-argument
 * constructor, and absent values stay zero or empty.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList

@Element
data class RecurrenceData(
        @field:Attribute(required = false) var type: Int = 0,
        @field:Element(required = false) var start: Long  = 0,
        @field:Element(required = false) var interval: Int   = 0,
        @field:Element(required = false) var end: Long = 0,
        @field:Element(name = "numberoccurrences", required = false) var numberOccurrences: Int = 0,
        @field:Element(name = "firstday",          required = false) var firstDay: Int = 0,
        @field:ElementList(name="", entry = "dayweek", inline=true, required = false) var dayWeekList: MutableList<Int> = arrayListOf<Int>(),
        @field:Element(name = "dayweekindex",      required = false) var dayWeekIndex: Int = 0,
        @field:Element(name = "daymonth",          required = false) var dayMonth: Int = 0,
        @field:Element(name = "month",             required = false) var month:    Int = 0) {
}
