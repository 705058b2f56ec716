/*
 * Holds an organizer address and name; both are optional XML elements and default to empty
 * strings.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Element

@Element
data class Organizer(@field:Element(required = false) var address: String = "",
                     @field:Element(required = false) var name: String = "") // empty constructor for SimpleXML
