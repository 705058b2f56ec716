/*
 * Connects a calendar service to the local database. Most network methods build a message request
 * with an action name, optional positional params and both credential sets; meeting replies are
 * sent as an XML body instead. Each reply goes through emwApiResponseTransformer, and any thrown
 * error becomes a failed Result. Database methods forward to CalendarDao, and a state flow holds
 * the selected calendar. generateRecurringAppointments expands stored recurring masters into
 * occurrences inside a time window, using the private DateTime helpers to step between
 * occurrences. Entity and parameter timestamps are in seconds, while Joda DateTime works in
 * milliseconds in the default zone.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.api.ApiInterface
import com.obdanor.workspadx.data.db.dao.CalendarDao
import com.obdanor.workspadx.data.db.entities.AppointmentEntity
import com.obdanor.workspadx.data.db.entities.CalendarFolderChildEntity
import com.obdanor.workspadx.data.db.entities.CalendarFolderEntity
import com.obdanor.workspadx.data.dto.ActionRequest
import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.AppointmentDayWeekIndex
import com.obdanor.workspadx.data.dto.AppointmentRecurrenceType
import com.obdanor.workspadx.data.dto.Appointments
import com.obdanor.workspadx.data.dto.CalendarFolderWithChild
import com.obdanor.workspadx.data.dto.CalendarFolders
import com.obdanor.workspadx.data.dto.CalendarSyncState
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.MeetingResponseArguments
import com.obdanor.workspadx.data.dto.MeetingResponseResponse
import com.obdanor.workspadx.data.dto.ParamsRequest
import com.obdanor.workspadx.data.repository.entities.StartEndDateDto
import com.obdanor.workspadx.utils.NetworkUtils
import com.obdanor.workspadx.utils.XmlHelper
import kotlin.collections.ArrayDeque
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.joda.time.DateTime
import timber.log.Timber

class CalendarRepositoryImpl(
    private val apiInterface: ApiInterface,
    private val calendarDao: CalendarDao,
    private val xmlHelper: XmlHelper,
) : BaseEmwApiRepository(), CalendarRepository {

    /**
     * Holds an empty CalendarFolderChildEntity until setCurrentCalendar is called. As a StateFlow,
     * it emits only values that differ from the current one.
     */
    override val currentCalendar = MutableStateFlow<CalendarFolderChildEntity>(CalendarFolderChildEntity())

    override fun setCurrentCalendar(calendar: CalendarFolderChildEntity) {
        currentCalendar.value = calendar
    }

    /**
     * Sends meeting replies as a text/plain XML body rather than a message request. Credential
     * fields that are null become empty strings, so the XML builder never gets null for them.
     */
    override suspend fun sendAppointmentResponseSuspend(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        meetingResponseList: List<MeetingResponseArguments>,
    ): Result<MeetingResponseResponse> =
        try {
                with(credentials) {
                    apiInterface.sendMeetingResponsesSuspend(
                        url,
                        xmlHelper.createMeetingResponseXml(
                            "messaging",
                            "sendmeetingresponses",
                            userName.orEmpty(),
                            password.orEmpty(),
                            domain.orEmpty(),
                            device.orEmpty(),
                            additionalCredentials.name.orEmpty(),
                            additionalCredentials.password.orEmpty(),
                            additionalCredentials.id,
                            additionalCredentials.type,
                            meetingResponseList
                        ).toRequestBody("text/plain".toMediaTypeOrNull())
                    )
                }
            .emwApiResponseTransformer()
        } catch (e: Throwable) {
            // This catch also covers errors thrown while building the XML. They are logged and
            // returned as a failed Result instead of being thrown to the caller.
            Timber.e(e, "sendAppointmentResponseSuspend: ")
            Result.failure(e)
        }

    /**
     * Uses the getcalendarfolders action with no params. The reply is turned into a Result by
     * emwApiResponseTransformer.
     */
    override suspend fun getCalendars(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<CalendarFolders> =
        try {
                apiInterface.getCalendarFoldersSuspend(
                    url,
                    NetworkUtils.provideMessageRequest().apply {
                        action = ActionRequest("getcalendarfolders")
                        this.credentials = credentials
                        this.additionalCredentials = additionalCredentials
                    }
                )
            .emwApiResponseTransformer()
        } catch (e: Throwable) {
            Timber.e(e, "getCalendars: ")
            Result.failure(e)
        }

    /**
     * Delegates unchanged to getCalendars, so both names send the same getcalendarfolders request.
     */
    override suspend fun getCalendarFolders(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<CalendarFolders> = getCalendars(url, credentials, additionalCredentials)

    /**
     * The DAO result can hold nulls, and they are dropped so callers receive only non-null
     * entities.
     */
    override suspend fun insertAndGetAppointmentsFromDb(appointmentEntities: List<AppointmentEntity>) =
        calendarDao.insertAndGetAppointmentsFromDb(appointmentEntities).filterNotNull()

    override suspend fun insertAppointmentsInDb(appointmentEntities: List<AppointmentEntity>) =
        calendarDao.insertAppointments(appointmentEntities)

    /**
     * Reads one page of a calendar's appointments: count and offset pick the page, and the date
     * bounds are passed as the strings given.
     */
    override suspend fun getCalendarAppointments(
        calendarId: String,
        dateFrom: String,
        dateTo: String,
        count: Int,
        offset: Int,
        enableMasterAppointments: Boolean,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
    ): Result<Appointments> =
        try {
                apiInterface.getAppointmentsForPeriod(
                    url,
                    NetworkUtils.provideMessageRequest().apply {
                        action = ActionRequest("getappointmentsforperiod")
                        // Params are positional: 1 is the calendar id, 2 and 3 are the date
                        // bounds, 4 is count, 5 is offset, 6 to 8 are sent empty and 9 carries
                        // enableMasterAppointments. Reordering the setters changes what the server
                        // receives.
                        params = ParamsRequest.newBuilder()
                            .setParam1(calendarId)
                            .setParam2(dateFrom)
                            .setParam3(dateTo)
                            .setParam4(count)
                            .setParam5(offset)
                            .setParam6("")
                            .setParam7("")
                            .setParam8("")
                            .setParam9(enableMasterAppointments)
                            .build()
                        this.credentials = credentials
                        this.additionalCredentials = additionalCredentials
                    }
                )
            .emwApiResponseTransformer()
        } catch (e: Throwable) {
            Timber.e(e, "getCalendarAppointments: ")
            Result.failure(e)
        }

    /**
     * True only when a stored sync state exists and has non-whitespace content. A null, empty or
     * blank value counts as having no sync state.
     */
    override suspend fun hasSyncStateInDb(calendarId: String) =
        !calendarDao.getSyncState(calendarId).isNullOrBlank()

    override suspend fun deleteAppointments(ids: List<String>) =
        calendarDao.deleteAppointments(ids)

    override suspend fun updateAppointmentResponseType(id: String, responseType: Int) =
        calendarDao.updateAppointmentResponseType(id, responseType)

    /**
     * Sends the folder id and the sync state string as params 1 and 2 with the syncappointments
     * action.
     */
    override suspend fun syncAppointments(
        folderId: String,
        syncState: String,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<Appointments> =
        try {
                apiInterface.syncAppointments(
                    url,
                    NetworkUtils.provideMessageRequest().apply {
                        action = ActionRequest("syncappointments")
                        params = ParamsRequest.newBuilder()
                            .setParam1(folderId)
                            .setParam2(syncState)
                            .build()
                        this.credentials = credentials
                        this.additionalCredentials = additionalCredentials
                    }
                )
            .emwApiResponseTransformer()
        } catch (e: Throwable) {
            // Unlike getCalendars and getCalendarAppointments, this path returns the error without
            // logging it.
            Result.failure(e)
        }

    /**
     * Uses the same two params as syncAppointments but the getsyncstate action, and yields a
     * CalendarSyncState.
     */
    override suspend fun getSyncState(
        folderId: String,
        syncState: String,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<CalendarSyncState> =
        try {
                apiInterface.getCalendarSyncState(
                    url,
                    NetworkUtils.provideMessageRequest().apply {
                        action = ActionRequest("getsyncstate")
                        params = ParamsRequest.newBuilder()
                            .setParam1(folderId)
                            .setParam2(syncState)
                            .build()
                        this.credentials = credentials
                        this.additionalCredentials = additionalCredentials
                    }
                )
            .emwApiResponseTransformer()
        } catch (e: Throwable) {
            Result.failure(e)
        }

    override suspend fun updateCalendarSyncStateInDb(calendarId: String, syncState: String) =
        calendarDao.updateCalendarSyncState(calendarId, syncState)

    override suspend fun updateAndGetCalendarFromDb(calendarId: String, syncState: String) =
        calendarDao.updateAndGetCalendarFromDb(calendarId, syncState)

    override suspend fun updateAppointmentsInDb(appointmentEntities: List<AppointmentEntity>) =
        calendarDao.updateAppointments(appointmentEntities)

    override suspend fun getCalendar(calendarId: String) =
        calendarDao.getCalendar(calendarId)

    override suspend fun addFoldersToDb(calendarFolderEntity: List<CalendarFolderEntity>) =
        calendarDao.insertFolders(calendarFolderEntity)

    override suspend fun addFolderChildListToDb(calendarFolderChildEntity: List<CalendarFolderChildEntity>) =
        calendarDao.insertFoldersChildList(calendarFolderChildEntity)

    override suspend fun insertAndGetFolderChildListFromDb(calendarFoldersWithChildList: List<CalendarFolderWithChild>) =
        calendarDao.insertAndGetFolderWithChildListFromDb(calendarFoldersWithChildList)

    override suspend fun getFoldersFromDb(): List<CalendarFolderEntity> =
        calendarDao.getCalendarFolders()

    override suspend fun getFolderChildListFromDb(): List<CalendarFolderChildEntity> =
        calendarDao.getAllChildList()

    override suspend fun getCalendarFoldersWithChildListFromDb(): List<CalendarFolderWithChild> =
        calendarDao.getCalendarFoldersWithChildList()

    override suspend fun getBaseCalendar() = calendarDao.getBaseCalendar()

    override suspend fun getAppointmentsForPeriodFromDb(
        calendarId: String,
        startTimestamp: Long,
        endTimestamp: Long
    ): List<AppointmentEntity> =
        calendarDao.getAppointmentsForPeriod(calendarId, startTimestamp, endTimestamp)


    /**
     * Returns only generated occurrences, never the master rows themselves, because an occurrence
     * starting at the master's own start is skipped. startTimestamp and endTimestamp are seconds.
     */
    override suspend fun generateRecurringAppointments(
        calendarId: String,
        startTimestamp: Long,
        endTimestamp: Long
    ): List<AppointmentEntity> {
        // This counter is shared across all masters, so every generated row gets a distinct
        // localId: Int.MAX_VALUE, then Int.MAX_VALUE - 1, and so on downward.
        var index = 0

        val masterAppointments =
            calendarDao.getRecurringMasterAppointments(calendarId)
        val list = mutableListOf<AppointmentEntity>()

        val rangeStart = startTimestamp.asDateTime()
        val rangeEnd = endTimestamp.asDateTime()

        // Each master is expanded on its own. A break below ends only the current master's while
        // loop, not the forEach.
        masterAppointments.forEach { appointment ->
            val stack = ArrayDeque<StartEndDateDto>()
            // The first occurrence begins at the recurrence start and keeps the master's duration.
            // For example, a master from 10:00 to 11:00 gives end = start + 3,600,000 ms.
            val start = appointment.recurrence.start.asDateTime()
            val end = start.plus((appointment.end - appointment.start).asMillis())
            // The deque works as a FIFO queue: removeFirst takes from the front and addAll appends
            // at the back, so a week's days are taken in their sorted order.
            stack.addFirst(
                StartEndDateDto(start, end)
            )
            // A recurrence end or occurrence count of 0 or less means the series has no such
            // limit.
            val hasEndDate = appointment.recurrence.end > 0
            val endDate = appointment.recurrence.end.asDateTime()
            val hasOccurrences = appointment.recurrence.numberOccurrences > 0
            // Counts every occurrence taken from the queue, including ones before the window or
            // deleted ones, and compares the total with numberOccurrences.
            var loop = 0
            while (stack.isNotEmpty()) {
                val startEnd = stack.removeFirst()
                val eventStart = startEnd.start
                val eventEnd = startEnd.end
                // Reaching the window end or passing the recurrence end stops this series.
                // Occurrences before rangeStart are not emitted but are still stepped through, so
                // a long series is walked from its first occurrence.
                when {
                    (startEnd.start >= rangeEnd) || (hasEndDate && eventStart > endDate) -> break
                    // An occurrence is emitted only if it starts at or after rangeStart, is not
                    // the master's own start, and its start in seconds is not listed as deleted.
                    eventStart >= rangeStart && eventStart != appointment.start.asDateTime() && appointment.deletedOccurrences.originalStartList.contains(
                        eventStart.getCalendarDate()
                    )
                        .not() -> {
                        val eventIdLong = eventStart.getCalendarDate()
                        // A modified occurrence is matched by originalStart in seconds. When it
                        // matches, that stored appointment replaces the computed slot with its own
                        // start, end and fields, and only localId is rewritten.
                        val containsBase =
                            appointment.modifiedOccurrences.appointments.map { it.originalStart }
                                .contains(eventIdLong)
                        when {
                            containsBase -> appointment.modifiedOccurrences.appointments.find { modifiedAppointment -> modifiedAppointment.originalStart == eventIdLong }
                                ?.apply {
                                    // index advances only when a row is actually added, so
                                    // localIds stay contiguous.
                                    list.add(this.copy(localId = Int.MAX_VALUE - (index++)))
                                }
                            else -> list.add(
                                appointment.copy(
                                    localId = Int.MAX_VALUE - (index++),
                                    start = eventStart.millis.asSeconds(),
                                    end = eventEnd.millis.asSeconds()
                                )
                            )
                        }
                    }
                }

                try {
                    // ++loop runs only when a count limit exists. With numberOccurrences = 3, the
                    // loop breaks right after the third occurrence taken, so exactly three slots
                    // are considered.
                    if (hasOccurrences && ++loop >= appointment.recurrence.numberOccurrences) {
                        break
                    } else if (stack.size <= 0) {
                        // next events
                        stack.addAll(
                            eventStart
                                .plusPeriod(appointment.recurrence)
                                .map {
                                    // New occurrences keep the current duration. With several
                                    // weekly days, the next batch is computed only after the queue
                                    // drains, starting from the last day taken.
                                    StartEndDateDto(it, it.plus(eventEnd.millis - eventStart.millis))
                                }
                        )
                    }
                } catch (e: IllegalArgumentException) {
                    // plusPeriod throws this for an unknown type, and Joda throws it for an
                    // out-of-range field. Either case ends this master's expansion but keeps
                    // occurrences already collected and lets the other masters continue.
                    Timber.e(e, "generateRecurringAppointments: subject = %s", appointment.subject)
                    break
                }
            }
        }
        // Returns a read-only copy of the collected occurrences.
        return list.toList()
    }

    /**
     * Returns the next occurrence start or starts, keeping the time of day. Only a weekly series
     * with an empty day list yields an empty list, which ends that series.
     */
    private fun DateTime.plusPeriod(recurrence: AppointmentEntity.Recurrence): List<DateTime> =
        // An interval of 0 is treated as 1
        oneOrValue(recurrence.interval).let { interval ->
            when (recurrence.type) {
                // For example, with interval 2, a Monday 09:00 occurrence is followed by Wednesday
                // 09:00.
                AppointmentRecurrenceType.DAILY_PATTERN.value -> plusDays(interval).asList()
                AppointmentRecurrenceType.WEEKLY_PATTERN.value -> {
                    // Maps 0 to 7 so Sunday matches Joda, where Monday is 1 and Sunday is 7.
                    // Sorting then orders the days Monday to Sunday.
                    val sortedDayOfWeekList = recurrence.dayWeekList.map { dayOfWeek ->
                        if (dayOfWeek == 0) {
                            7
                        } else {
                            dayOfWeek
                        }
                    }.sorted()
                    // withDayOfWeek stays in the same Monday-based week, so plusWeeks is applied
                    // first. The remaining days of the current week are produced only on the
                    // series' first day; any later day produces the whole next set. For example,
                    // days Mon, Wed and Fri starting on a Wednesday give Friday, then from Friday
                    // the Monday, Wednesday and Friday one interval later.
                    when {
                        ((withTimeAtStartOfDay() == recurrence.start.asDateTime().withTimeAtStartOfDay()).not()) -> sortedDayOfWeekList.map {
                            plusWeeks(interval).withDayOfWeek(it)
                        }
                        (sortedDayOfWeekList.size == 1) -> sortedDayOfWeekList.map {
                            // A single weekday simply repeats every interval weeks on that day.
                            plusWeeks(interval).withDayOfWeek(it)
                        }
                        ((sortedDayOfWeekList.size > 1)) -> {
                            // Remaining days of the first week after the current one
                            sortedDayOfWeekList.takeLastWhile { it != dayOfWeek }
                                .map { withDayOfWeek(it) }
                                // A series starting on its last day of the week goes on in the next one
                                .ifEmpty { sortedDayOfWeekList.map { plusWeeks(interval).withDayOfWeek(it) } }
                        }
                        else -> emptyList()
                    }
                }
                // dayMonth is capped at the length of the target month.
                AppointmentRecurrenceType.MONTHLY_PATTERN.value -> plusMonths(interval).let { next ->
                    next.withDayOfMonth(minOf(recurrence.dayMonth, next.dayOfMonth().maximumValue))
                }.asList()
                // Moves to the 1st of the month one interval later, then picks the weekday given
                // by the first entry of dayWeekList at position dayWeekIndex. An empty dayWeekList
                // makes first() throw.
                AppointmentRecurrenceType.RELATIVE_MONTHLY_PATTERN.value -> plusMonths(interval)
                    .withDayOfMonth(1)
                    .getDayInMonth(
                        dayOfWeek = recurrence.dayWeekList.first(),
                        dayWeekIndex = recurrence.dayWeekIndex
                    ).asList()
                // Joda's plusYears keeps the month and day, clamping Feb 29 to Feb 28 in a
                // non-leap year.
                AppointmentRecurrenceType.YEARLY_PATTERN.value -> plusYears(interval).asList()
                // Moves to recurrence.month before day 1. Joda expects 1 to 12 and throws
                // IllegalArgumentException otherwise.
                AppointmentRecurrenceType.RELATIVE_YEARLY_PATTERN.value -> plusYears(interval)
                    .withMonthOfYear(recurrence.month)
                    .withDayOfMonth(1)
                    .getDayInMonth(
                        dayOfWeek = recurrence.dayWeekList.first(),
                        dayWeekIndex = recurrence.dayWeekIndex
                    ).asList()
                else -> throw IllegalArgumentException("Unknown type ${recurrence.type}")
            }
        }

    override suspend fun getAppointmentsFromDb(): List<AppointmentEntity> =
        calendarDao.getAppointments()

    /**
     * Expects this to be the 1st of a month and returns the wanted weekday in that month, keeping
     * the time of day. A dayWeekIndex that matches no AppointmentDayWeekIndex value makes first
     * throw NoSuchElementException.
     */
    private fun DateTime.getDayInMonth(dayOfWeek: Int, dayWeekIndex: Int): DateTime {
        val startOfMonth = this
        val day = if (dayOfWeek == 0) 7 else dayOfWeek
        // This is the weekday in the same Monday-based week as the 1st, which may fall in the
        // previous month.
        val dayInFirstWeekOfMonth = startOfMonth.withDayOfWeek(day)
        return when (AppointmentDayWeekIndex.values().first { it.value == dayWeekIndex }) {
            AppointmentDayWeekIndex.FIRST,
            AppointmentDayWeekIndex.SECOND,
            AppointmentDayWeekIndex.THIRD,
            AppointmentDayWeekIndex.FOURTH -> {
                // For example, in a month starting on Wednesday with Monday wanted, the Monday two
                // days before the 1st gets offset 1 to move it into the month, and dayWeekIndex is
                // then added as a number of weeks.
                val offset = if (dayInFirstWeekOfMonth.isBeforeAtStartOfDay(startOfMonth)) 1 else 0
                dayInFirstWeekOfMonth.plusWeeks(dayWeekIndex + offset)
            }
            AppointmentDayWeekIndex.LAST -> {
                // Moves from the month's last day to the wanted weekday within that week, which
                // can land in the next month. For example, a month ending on Tuesday with Friday
                // wanted gives the Friday three days later.
                val sameDayOnLastWeek = startOfMonth.dayOfMonth()
                    .withMaximumValue()
                    .dayOfWeek()
                    .setCopy(day)
                if (sameDayOnLastWeek.monthOfYear != startOfMonth.monthOfYear) {
                    // The month ends before the wanted weekday, so step back one week
                    sameDayOnLastWeek
                        .dayOfWeek()
                        .addToCopy(-7)
                } else {
                    sameDayOnLastWeek
                }
            }
        }
    }

    /**
     * Compares calendar dates only, ignoring time of day.
     */
    private fun DateTime.isBeforeAtStartOfDay(dateTime: DateTime) =
        withTimeAtStartOfDay().isBefore(dateTime.withTimeAtStartOfDay())

    /**
     * Treats the value as seconds since the epoch.
     */
    private fun Long.asDateTime() = DateTime(this.asMillis())

    private fun Long.asMillis() = this * 1000

    /**
     * Integer division drops any leftover milliseconds.
     */
    private fun Long.asSeconds() = this / 1000

    private fun DateTime.asList() = listOf(this)

    /**
     * Seconds since the epoch for this instant, the key used to match deleted and modified
     * occurrences.
     */
    private fun DateTime.getCalendarDate() = this.toDateTime().millis.asSeconds()

    private fun oneOrValue(value: Int) = if (value == 0) 1 else value
}
