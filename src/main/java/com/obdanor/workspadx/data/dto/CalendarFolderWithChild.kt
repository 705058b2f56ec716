/*
 * Pairs a stored calendar folder entity with its child entities; the child list defaults to empty.
 */
package com.obdanor.workspadx.data.dto

import com.obdanor.workspadx.data.db.entities.CalendarFolderChildEntity
import com.obdanor.workspadx.data.db.entities.CalendarFolderEntity

data class CalendarFolderWithChild (
    val calendarFolder: CalendarFolderEntity,
    val childList: List<CalendarFolderChildEntity> = emptyList()
)
