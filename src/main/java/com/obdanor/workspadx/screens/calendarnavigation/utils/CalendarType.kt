package com.obdanor.workspadx.screens.calendarnavigation.utils

import com.obdanor.workspadx.data.db.entities.CalendarFolderChildEntity

/**
 * A calendar row of the drawer.
 */
data class CalendarType(val calendar: CalendarFolderChildEntity) : CalendarNavigationViewType
