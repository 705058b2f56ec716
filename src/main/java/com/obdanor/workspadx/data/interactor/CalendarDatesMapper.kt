/*
 * Packs a calendar entity and its dates, unchanged, into one CalendarDatesDto, the object
 * DayWithAppointmentsCollector later reads both from.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.entities.CalendarFolderChildEntity

import java.util.Date

class CalendarDatesMapper {
    suspend operator fun invoke(
        calendarEntity: CalendarFolderChildEntity,
        dates: List<Date>,
    ): CalendarInteractor.CalendarDatesDto {
        return CalendarInteractor.CalendarDatesDto(calendarEntity, dates )
    }
}
