/*
 * Root of a calendarfolders XML document; non-strict parsing skips unknown content, and
 * calendarfolder groups appear inline.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(strict = false, name = "calendarfolders")
data class CalendarFolders (
    @field:ElementList(entry = "calendarfolder",
        inline = true, required = false)
    var calendarFolderItems:MutableList<CalendarFolderGroup> = mutableListOf()
)
