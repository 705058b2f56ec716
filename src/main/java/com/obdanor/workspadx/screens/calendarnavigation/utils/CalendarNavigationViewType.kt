package com.obdanor.workspadx.screens.calendarnavigation.utils

/**
 * A row of the calendar drawer list.
 */
interface CalendarNavigationViewType
