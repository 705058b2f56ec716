/*
 * Emits a calendar's days with their appointments into a flow collector. With no stored sync
 * state, it forwards the interactor's init flow instead. Otherwise it merges stored appointments
 * for the date span with generated recurring ones and emits one list.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.entities.AppointmentEntity
import com.obdanor.workspadx.data.dto.DayWithAppointments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

import timber.log.Timber

class DayWithAppointmentsCollector(
    private val dto: CalendarInteractor.CalendarDatesDto,
    private val interactor: CalendarInteractor,
) {
    suspend operator fun invoke(collector: FlowCollector<List<DayWithAppointments>>) {
        val calendar = dto.calendar
        // Millisecond dates become epoch seconds, so 90500 ms gives 90.
        val dates = dto.dates.map { it.time / 1000 }
        val hasSyncStateInDb = interactor.calendarRepository.hasSyncStateInDb(calendar.calendarId)
        if (!hasSyncStateInDb) {
            val initFlow = interactor.initCalendarFlow(calendar.calendarId, dates)
            collector.emitAll(initFlow)
            return
        }
        // first() throws on an empty list, so dates must hold at least one day here.
        val start = dates.first()
        // last second of the last day
        val end = dates.last() + 86400 - 1
        val appointmentsInDB: List<AppointmentEntity> =
            interactor.calendarRepository.getAppointmentsForPeriodFromDb(
                calendar.calendarId,
                start,
                end
            )

        // A failure while generating recurring appointments is logged and treated as no
        // appointments, so the stored ones are still emitted.
        val generated = try {
            interactor.calendarRepository.generateRecurringAppointments(calendar.calendarId,start, end)
        } catch (e: Throwable) {
            Timber.e(e, "AppointmentsFlow: ")
            listOf()
        }
        val appointments = appointmentsInDB + generated
        val result = interactor.getDayWithAppointmentsList(dates, appointments)
        collector.emit(result)
    }
}
