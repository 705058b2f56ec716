/*
 * Maps an XML element's optional id and changekey children to strings, each left empty when
 * absent.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Element

@Element
data class AppointmentConversation(

    @field:Element(required = false)
    var id : String = "",

    @field:Element(name = "changekey", required = false)
    var changeKey : String = "",
)
