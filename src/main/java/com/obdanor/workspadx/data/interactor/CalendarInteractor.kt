/*
 * Loads calendar folders and appointments from a server through CalendarRepository, stores them
 * locally, and turns them into per-day lists for the current calendar. Every server call first
 * fetches the URL and credentials from AuthRepository, and throws if that fails. The
 * daysWithAppointments flow recomputes whenever the current calendar (with a non-empty id) or the
 * private dates list changes. On each change it fetches the install-to-next-month period page by
 * page, stores it, adds generated recurring occurrences, records a sync state and buckets
 * everything into days. requestLoadNewWeeks grows the dates list and requestSyncAppointments
 * applies incremental changes, and both write to the store before updating the state the flows
 * watch.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.Workspad
import com.obdanor.workspadx.data.db.entities.AppointmentEntity
import com.obdanor.workspadx.data.db.entities.CalendarFolderChildEntity
import com.obdanor.workspadx.data.db.entities.CalendarFolderEntity
import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.Appointment
import com.obdanor.workspadx.data.dto.Attendee
import com.obdanor.workspadx.data.dto.CalendarFolderWithChild
import com.obdanor.workspadx.data.dto.ChangeType
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.DayWithAppointments
import com.obdanor.workspadx.data.dto.MeetingResponseArguments
import com.obdanor.workspadx.data.dto.MeetingResponseResponse
import com.obdanor.workspadx.data.dto.ResponseType
import com.obdanor.workspadx.data.exception.LostException
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.CalendarRepository
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.DateUtils

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

import org.joda.time.DateTime
import org.joda.time.LocalDate

import timber.log.Timber

/**
 * Held as a single instance, so the dates state below is shared by every caller of
 * requestLoadNewWeeks and every collector of daysWithAppointments.
 */
@Singleton
class CalendarInteractor @Inject constructor(
    internal val calendarRepository: CalendarRepository,
    private val authRepository: AuthRepository,
) {

    /**
     * Pairs the current calendar with the dates list so combine can hand both to flatMapConcat as
     * one value.
     */
    data class CalendarDatesDto(
        val calendar: CalendarFolderChildEntity,
        val dates: List<Date>,
    )

    /**
     * Result of a full sync run: the appointments from every page, plus the sync state returned by
     * the last page, which is stored for the next run.
     */
    data class AppointmentsSyncStateDto(
        val appointments: List<Appointment>,
        val syncState: String,
    )

    companion object {
        /**
         * Day length in seconds (86,400); day boundaries in this class are epoch seconds, not
         * milliseconds.
         */
        const val SECONDS_IN_DAY = 60 * 60 * 24L
    }

    /**
     * Cold flow: each collector first gets the stored folders, then the server call runs and emits
     * the folders as stored after insertion. If the server or credentials fail, the exception
     * reaches the collector after the stored list has already been emitted.
     */
    val calendars: Flow<List<CalendarFolderWithChild>> = flow {
        emitAll(getCalendarsFromDb())
        emitAll(getCalendars())
    }

    val currentCalendar: StateFlow<CalendarFolderChildEntity> = calendarRepository.currentCalendar

    /**
     * Consecutive local-midnight Dates in ascending order with an exclusive end, starting from
     * initDates; requestLoadNewWeeks replaces it with a longer list, and each new value
     * re-triggers daysWithAppointments.
     */
    private val dates = MutableStateFlow(initDates())

    /**
     * Calendars with an empty id are skipped and repeats of the same calendar ignored. combine
     * then emits on every change of either calendar or dates, and flatMapConcat runs each rebuild
     * to completion before starting the next, so rebuilds never overlap. The trailing
     * distinctUntilChanged drops a day list equal to the previous one.
     */
    val daysWithAppointments: Flow<List<DayWithAppointments>> = calendarRepository.currentCalendar
        .filterNot { it.id.isEmpty() }
        .distinctUntilChanged()
        .combine(
            dates
        ) { calendar: CalendarFolderChildEntity, dates: List<Date> ->
            CalendarDatesDto(calendar, dates)
        }
        .flatMapConcat { dto ->
            flow {
                // Date.time is in milliseconds; dividing by 1000 gives epoch-second day starts,
                // e.g. 1,700,000,000,000 ms becomes 1,700,000,000 s.
                emitAll(initCalendarFlow(dto.calendar.id, dto.dates.map { it.time / 1000 }))
            }.flowOn(CommonUtils.emwMainCoroutineThreadPoolContext)
        }
        .distinctUntilChanged()


    fun setCurrentCalendar(calendar: CalendarFolderChildEntity) {
        calendarRepository.setCurrentCalendar(calendar)
    }

    suspend fun sendAppointmentResponse(
        appointmentId: String,
        response: ResponseType,
    ): Result<MeetingResponseResponse> {
        // getOrThrow makes a credentials failure throw out of this function instead of becoming a
        // failed Result; only the server call's outcome is returned as a Result.
        val dto = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
        // The server call takes a list, here always holding the single appointment and its
        // response.
        return calendarRepository.sendAppointmentResponseSuspend(
            url = dto.url,
            credentials = dto.credentials,
            additionalCredentials = dto.additionalCredentials,
            meetingResponseList = listOf(
                MeetingResponseArguments(
                    id = appointmentId,
                    type = response
                )
            )
        )
    }

    /**
     * Fetches one page of up to 50 appointments at the given offset and recurses with offset + 50
     * until the server reports no more, collecting every page into appointmentList. For example,
     * 120 matching appointments take three calls: offsets 0 and 50 return 50 each, offset 100
     * returns 20 with more false, and the 120-item list is returned. dateFrom and dateTo are sent
     * as decimal strings, and callers pass epoch seconds.
     */
    suspend fun getAppointmentsForPeriodFromServer(
        calendarId: String,
        dateFrom: Long,
        dateTo: Long,
        enableMasterAppointments: Boolean,
        offset: Int = 0,
        appointmentList: MutableList<Appointment> = mutableListOf()
    ): List<Appointment> {
        // page size requested from the server
        val limit = 50
        // Credentials are fetched again for every page, since each recursive call re-enters here.
        val dto = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
        return calendarRepository.getCalendarAppointments(
            calendarId = calendarId,
            dateFrom = dateFrom.toString(),
            dateTo = dateTo.toString(),
            count = limit,
            offset = offset,
            enableMasterAppointments = enableMasterAppointments,
            url = dto.url,
            credentials = dto.credentials,
            additionalCredentials = dto.additionalCredentials
        ).fold(
            onSuccess = { appointments ->
                appointmentList += appointments.appointmentList
                if (!appointments.more) {
                    // fold is inline, so this return leaves the whole function, not just the
                    // lambda.
                    return appointmentList
                }
                getAppointmentsForPeriodFromServer(
                    calendarId = calendarId,
                    dateFrom = dateFrom,
                    dateTo = dateTo,
                    enableMasterAppointments = enableMasterAppointments,
                    offset = offset + limit,
                    appointmentList = appointmentList
                )
            },
            onFailure = { throw it ?: LostException() },
        )
    }

    /**
     * Extends the dates list by the given number of weeks and fetches only the new days. With
     * dates ending on March 31 and weeks = 2, lastDate is April 14, the new list runs from the
     * first date to April 13, and the fetch covers April 1 00:00 to April 13 23:59:59. With no
     * dates, the list starts one month before today and the fetch starts the day after that.
     */
    suspend fun requestLoadNewWeeks(weeks: Int) {
        val firstDate = if (dates.value.isNotEmpty()) {
            // take first available date
            LocalDate.fromDateFields(dates.value.first())
        } else {
            // there are no dates
            LocalDate.now().minusMonths(1)
        }
        val lastDate = if (dates.value.isNotEmpty()) {
            // take last available week
            LocalDate.fromDateFields(dates.value.last()).plusWeeks(weeks)
        } else {
            firstDate.plusWeeks(weeks)
        }
        // getDatesBetween excludes its end, so lastDate itself is not added; the fetch below stops
        // one second before it to match.
        val newDateList = getDatesBetween(firstDate, lastDate)
        // Stepping back the same number of weeks returns to the previous last date, and
        // plusDays(1) starts the fetch on the first new day.
        val dateFromMillis = lastDate.minusWeeks(weeks).plusDays(1).toDateTimeAtStartOfDay().millis
        val dateToMillis = lastDate.toDateTimeAtStartOfDay().millis
        val appointments = withContext(CommonUtils.emwMainCoroutineThreadPoolContext) {
            // fetch more availableAppointments of current selected calendar
            return@withContext getAppointmentsForPeriodFromServer(
                calendarId = currentCalendar.value.id,
                dateFrom = dateFromMillis / 1000,
                dateTo = dateToMillis / 1000 - 1L,
                enableMasterAppointments = false,
            )
        }
        // Inserting before the dates are emitted means the rebuild that the new dates trigger can
        // already read these rows from the store.
        val appointmentsToInsert = appointments.map(::toEntity)
        calendarRepository.insertAppointmentsInDb(appointmentsToInsert)
        // load more availableAppointments for received dates from server
        dates.tryEmit(newDateList)
    }

    /**
     * Pulls all pending changes since syncState, applies each change type to the store, then saves
     * the sync state returned by the last page.
     */
    suspend fun requestSyncAppointments(
        calendarId: String,
        syncState: String,
    ) {
        val dto = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
        val response = syncAppointments(
            calendarId = calendarId,
            syncState = syncState,
            url = dto.url,
            credentials = dto.credentials,
            additionalCredentials = dto.additionalCredentials,
            appointmentList = mutableListOf()
        )
        // changeType is a raw integer. Grouping lets each kind be written in one repository call,
        // and each group is matched back to ChangeType by value.
        val groupedByType = response.appointments.groupBy { it.changeType }
        groupedByType.forEach { (changeTypeInteger, appointments) ->
            val type = ChangeType.values().find { it.value == changeTypeInteger }
            val appointmentEntities = appointments.map(::toEntity)
            // CREATE inserts, UPDATE updates and DELETE removes by id. Read-flag changes and
            // integers matching no ChangeType are only logged, so those appointments stay as they
            // were.
            when (type) {
                ChangeType.CREATE -> calendarRepository.insertAppointmentsInDb(appointmentEntities)
                ChangeType.UPDATE -> calendarRepository.updateAppointmentsInDb(appointmentEntities)
                ChangeType.DELETE -> calendarRepository.deleteAppointments(appointmentEntities.map { it.id })
                ChangeType.READ_FLAG_CHANGE -> Timber.e("requestSyncAppointments: unexpected change type ReadFlagChange")
                else -> Timber.e("requestSyncAppointments: unknown change type")
            }
        }
        // save the actual sync state
        val syncStateResponse = response.syncState
        // Only a calendar returned by the update becomes current; a null result leaves the current
        // calendar unchanged.
        calendarRepository.updateAndGetCalendarFromDb(calendarId, syncStateResponse)?.let {
            calendarRepository.setCurrentCalendar(it)
        }
    }

    /**
     * Applies the new response to the store first so it shows at once, then sends it. If sending
     * fails, the old response is applied the same way and the failure is rethrown.
     */
    suspend fun createNewAppointmentResponse(
        appointmentId: String,
        response: ResponseType,
        oldResponse: ResponseType,
    ) {
        updateOrRemoveAppointmentInDb(appointmentId, response)
        sendAppointmentResponse(appointmentId, response).onFailure {
            updateOrRemoveAppointmentInDb(appointmentId, oldResponse)
            throw it ?: LostException()
        }
    }

    suspend fun updateOrRemoveAppointmentInDb(
        appointmentId: String,
        response: ResponseType,
    ) {
        // ACCEPT and TENTATIVE keep the appointment and store the new response value, DECLINE
        // deletes it from the store, and any other response changes nothing.
        when (response) {
            ResponseType.ACCEPT, ResponseType.TENTATIVE -> {
                updateAppointmentResponseType(appointmentId, response)
            }

            ResponseType.DECLINE -> {
                removeAppointments(listOf(appointmentId))
            }
            else -> Unit
        }
    }

    private suspend fun updateAppointmentResponseType(
        id: String,
        responseType: ResponseType,
    ) {
        // Stores the response's numeric value, not the enum itself.
        calendarRepository.updateAppointmentResponseType(id, responseType.value)
    }

    suspend fun removeAppointments(ids: List<String>) {
        calendarRepository.deleteAppointments(ids)
    }

    /**
     * Each page's returned sync state is passed into the next request, so pages chain from the
     * given starting state. Once a page reports no more, the accumulated appointments and that
     * page's state are returned. A failed page throws through getOrThrow and discards the pages
     * already collected.
     */
    private suspend fun syncAppointments(
        calendarId: String,
        syncState: String,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        appointmentList: MutableList<Appointment>
    ): AppointmentsSyncStateDto {
        val appointments = calendarRepository.syncAppointments(
            folderId = calendarId,
            syncState = syncState,
            url = url,
            credentials = credentials,
            additionalCredentials = additionalCredentials
        ).getOrThrow()
        appointmentList += appointments.appointmentList
        if (!appointments.more) {
            return AppointmentsSyncStateDto(appointmentList, appointments.syncState)
        }
        return syncAppointments(
            calendarId = calendarId,
            syncState = appointments.syncState,
            url = url,
            credentials = credentials,
            additionalCredentials = additionalCredentials,
            appointmentList = appointmentList
        )
    }

    /**
     * The folder request runs on the shared thread pool. The result is converted to folder and
     * child entities, written to the store, and the stored list is returned as a single-value
     * flow. Folder types matching no CalendarFolderEntity.Type fall back to GROUP, and a null
     * owner becomes an empty string.
     */
    private suspend fun getCalendars(): Flow<List<CalendarFolderWithChild>> {
        val dto = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
        val result = withContext(CommonUtils.emwMainCoroutineThreadPoolContext) {
            calendarRepository.getCalendarFolders(dto.url, dto.credentials, dto.additionalCredentials)
        }
        return result
            .fold(
                onSuccess = { response ->
                    // convert CalendarFolders to entities
                    val calendarFolderItemListToMap = response.calendarFolderItems.map {
                        val folder = CalendarFolderEntity(
                            id = it.id,
                            type = CalendarFolderEntity.Type.values().find { t ->
                                t.value == it.type
                            } ?: CalendarFolderEntity.Type.GROUP,
                            errorCode = it.errorCode,
                        )
                        // Each child takes its folderId from the parent folder's id rather than
                        // from the server's child data.
                        return@map CalendarFolderWithChild(
                            calendarFolder = folder,
                            childList = it.childList.map { child ->
                                return@map CalendarFolderChildEntity(
                                    id = child.id,
                                    folderId = folder.id,
                                    calendarId = child.calendarId,
                                    baseCalendar = child.baseCalendar,
                                    displayName = child.displayName,
                                    owner = child.owner ?: "",
                                    rights = child.rights,
                                    errorCode = child.errorCode,
                                )
                            },
                        )
                    }
                    flowOf(
                        calendarRepository.insertAndGetFolderChildListFromDb(
                            calendarFoldersWithChildList = calendarFolderItemListToMap,
                        ),
                    )
                },
                onFailure = { throw it ?: LostException() },
            )
    }

    /**
     * Reads the stored folders when called, which is at the start of each collection of calendars,
     * and wraps them in a single-value flow.
     */
    private suspend fun getCalendarsFromDb(): Flow<List<CalendarFolderWithChild>> {
        return flowOf(calendarRepository.getCalendarFoldersWithChildListFromDb())
    }

    /**
     * Copies address, name, last response time and response type positionally into the entity
     * attendee.
     */
    private fun List<Attendee>.toAppointmentEntityAttendees(): List<AppointmentEntity.Attendee> {
        return map {
            AppointmentEntity.Attendee(
                it.address,
                it.name,
                it.lastResponseTime,
                it.responseType,
            )
        }
    }

    /**
     * Copies an appointment and its nested parts into the stored entity. Modified occurrences are
     * converted by calling this recursively, and the recurrence type is stored as its toString
     * text.
     */
    private fun toEntity(appointment: Appointment): AppointmentEntity {
        return AppointmentEntity(
            id = appointment.id,
            index = appointment.index,
            searchKey = appointment.searchKey,
            errorCode = appointment.errorCode,
            folderId = appointment.folderId,
            changeType = appointment.changeType,
            sendMode = appointment.sendMode,
            subject = appointment.subject,
            body = appointment.body.let {
                AppointmentEntity.Body(
                    text = it.text,
                    contcdata = it.contcdata,
                    type = it.type,
                )
            },
            conversation = appointment.conversation.let {
                AppointmentEntity.Conversation(
                    id = it.id,
                    changeKey = it.changeKey,
                )
            },
            location = appointment.location,
            organizer = appointment.organizer.let {
                AppointmentEntity.Organizer(
                    address = it.address,
                    name = it.name,
                )
            },
            organizerStatus = appointment.organizerStatus,
            type = appointment.type,
            importance = appointment.importance,
            sensitivity = appointment.sensitivity,
            responseActions = appointment.responseActions,
            myResponseType = appointment.myResponseType,
            rights = appointment.rights,
            size = appointment.size,
            originalStart = appointment.originalStart,
            start = appointment.start,
            end = appointment.end,
            created = appointment.created,
            received = appointment.received,
            sent = appointment.sent,
            modified = appointment.modified,
            reminderDueBy = appointment.reminderDueBy,
            reminderMinutes = appointment.reminderMinutes,
            flags = appointment.flags.let {
                AppointmentEntity.Flags(
                    allDayEvent = it.allDayEvent,
                    cancelled = it.cancelled,
                    meeting = it.meeting,
                    recurring = it.recurring,
                    reminderSet = it.reminderSet,
                    responseRequested = it.responseRequested,
                    requestWasSent = it.requestWasSent,
                    newTimeProposal = it.newTimeProposal,
                )
            },
            recurrence = appointment.recurrence.let {
                AppointmentEntity.Recurrence(
                    type = it.type.toString(),
                    start = it.start,
                    interval = it.interval,
                    end = it.end,
                    numberOccurrences = it.numberOccurrences,
                    firstDay = it.firstDay,
                    dayWeekList = it.dayWeekList,
                    dayWeekIndex = it.dayWeekIndex,
                    dayMonth = it.dayMonth,
                    month = it.month,
                )
            },
            modifiedOccurrences = appointment.modifiedOccurrences.map {
                toEntity(it)
            }.let {
                AppointmentEntity.ModifiedOccurrences(
                    appointments = it
                )
            },
            deletedOccurrences = appointment.deletedOccurrences.originalStartList.let {
                AppointmentEntity.DeletedOccurrences(
                    originalStartList = it
                )
            },
            requiredAttendees = appointment.requiredAttendees.toAppointmentEntityAttendees().let {
                AppointmentEntity.RequiredAttendees(attendees = it)
            },
            optionalAttendees = appointment.optionalAttendees.toAppointmentEntityAttendees().let {
                AppointmentEntity.OptionalAttendees(attendees = it)
            },
            resources = appointment.resources.toAppointmentEntityAttendees().let {
                AppointmentEntity.Resources(attendees = it)
            },
            attachments = appointment.attachments.map {
                AppointmentEntity.Attachment(
                    id = it.id,
                    name = it.name,
                    size = it.size,
                    modified = it.modified,
                    contentType = it.contentType,
                )
            }
        )
    }

    /**
     * Returns a calendar at local midnight of the given date; both HOUR and HOUR_OF_DAY are
     * cleared before minutes, seconds and milliseconds.
     */
    private fun getCalendarWithoutTime(date: Date): Calendar {
        val calendar: Calendar = GregorianCalendar()
        calendar.time = date
        calendar[Calendar.HOUR] = 0
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    /**
     * Lists each local midnight from startDate up to but not including endDate, e.g. January 1 to
     * January 4 gives January 1, 2 and 3. If startDate is not before endDate, the list is empty.
     */
    private fun getDatesBetween(startDate: LocalDate, endDate: LocalDate): List<Date> {
        val dates: MutableList<Date> = ArrayList()
        var calendar = getCalendarWithoutTime(startDate.toDate())
        val endCalendar = getCalendarWithoutTime(endDate.toDate())
        while (calendar.before(endCalendar)) {
            val result: Date = calendar.time
            dates.add(result)
            calendar.add(Calendar.DATE, 1)
        }
        return dates
    }

    /**
     * For each epoch-second day start, keeps appointments whose start lies in [startOfDay,
     * startOfDay + 86,400), so an event is listed only on its starting day even if it runs longer.
     * Within a day, all-day events come first (descending on the Boolean puts true before false),
     * then earlier starts, then subject order. Each day scans the whole appointment list.
     */
    internal fun getDayWithAppointmentsList(
        startOfDayList: List<Long>,
        appointments: List<AppointmentEntity>,
    ): List<DayWithAppointments> {
        return startOfDayList.map { startOfDay ->
            DayWithAppointments(
                start = startOfDay,
                appointments = appointments.filter { appointment ->
                    return@filter appointment.start >= startOfDay && appointment.start < startOfDay + SECONDS_IN_DAY
                }.sortedWith(
                    // all day availableAppointments should go first
                    compareByDescending<AppointmentEntity> { it.flags.allDayEvent }.thenBy {
                        // compare by start time
                        it.start
                    }.thenBy {
                        // compare by subject if start time the same
                        it.subject
                    }
                )
            )
        }
    }

    /**
     * Formats the first and last dates, converted to seconds, as a range; an empty list gives a
     * fixed message.
     */
    private fun printRange(dates: List<Date>): String {
        return if (dates.isNotEmpty()) {
            "dates range ${DateUtils.toDateString(dates.first().time / 1000)} - ${DateUtils.toDateString(dates.last().time / 1000)}"
        } else {
            "dates is empty"
        }
    }

    /**
     * Starting value for dates: every local midnight from one month before the install date up to,
     * but not including, the same day next month from today.
     */
    private fun initDates(): List<Date> {
        val firstLoadFirstDate = DateTime(Workspad.firstInstallTime).toLocalDate().minusMonths(1)
        val firstLoadLastDate = LocalDate.now().plusMonths(1)
        return getDatesBetween(firstLoadFirstDate, firstLoadLastDate)
    }

    /**
     * Requests sync state pages starting from calendarSyncState. While the server reports more, it
     * recurses with the returned id as the next state, and only the final id is stored for the
     * calendar. A failure throws, which ends the rebuild in initCalendarFlow before it emits.
     */
    private suspend fun initSyncState(calendarId: String, calendarSyncState: String = "") {
        val dto = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
        calendarRepository.getSyncState(
            folderId = calendarId,
            syncState = calendarSyncState,
            url = dto.url,
            credentials = dto.credentials,
            additionalCredentials = dto.additionalCredentials,
        ).fold(
            onSuccess = {
                if (it.more) {
                    initSyncState(calendarId, it.id)
                } else {
                    calendarRepository.updateCalendarSyncStateInDb(calendarId, it.id)
                }
            },
            onFailure = {
                throw it ?: LostException()
            },
        )
    }

    /**
     * One rebuild fetches the range from one month before install to one month after now,
     * including master appointments, and stores it. It keeps only rows for this calendar, adds
     * repository-generated recurring occurrences, refreshes the sync state and emits one day list.
     * The fetch range ends a month from this moment, while the day starts come from the caller.
     */
    internal fun initCalendarFlow(calendarId: String, startOfDayList: List<Long>): Flow<List<DayWithAppointments>> {
        return flow {
            // load app usage period plus 1 month before for current calendar from servUri
            val dateFromMillis = DateTime(Workspad.firstInstallTime).minusMonths(1).toDate().time
            val dateToMillis = DateTime().plusMonths(1).toDate().time
            val appointments = getAppointmentsForPeriodFromServer(
                calendarId = calendarId,
                dateFrom = dateFromMillis / 1000,
                dateTo = dateToMillis / 1000,
                enableMasterAppointments = true
            )
            val appointmentsToInsert = appointments.map(::toEntity)
            // The store hands back every calendar's appointments; only this calendar's are shown
            val appointmentEntities =
                calendarRepository.insertAndGetAppointmentsFromDb(appointmentsToInsert).filter { it.folderId == calendarId }
            // Generated occurrences cover the same seconds range as the fetch and are appended
            // after the filtered stored rows.
            val recurringAppointments = calendarRepository.generateRecurringAppointments(
                calendarId = calendarId,
                startTimestamp = dateFromMillis / 1000,
                endTimestamp = dateToMillis / 1000,
            )
            // Runs before emitting, so a sync-state failure means no day list is emitted for this
            // rebuild.
            initSyncState(calendarId)
            emit(
                getDayWithAppointmentsList(
                    startOfDayList,
                    appointmentEntities + recurringAppointments
                )
            )
        }
    }
}
