/*
 * Collects Long values from repeated inline originalstart XML elements into a mutable list that
 * starts empty.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList

@Element
data class DeletedOccurrences(
        @field:ElementList(entry = "originalstart", required = false, inline = true)
        var originalStartList: MutableList<Long> = mutableListOf()
)
