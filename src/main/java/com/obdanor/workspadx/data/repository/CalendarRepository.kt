/*
 * Declares the calendar data contract: network calls that take a server url plus credentials and
 * report failure inside Result, local database reads and writes of folders and appointments, and
 * the chosen calendar as a StateFlow. Every member except the current-calendar pair is a suspend
 * function, so callers need a coroutine. Extending EmwApiRepository makes implementers also supply
 * the response transformers.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.db.entities.AppointmentEntity
import com.obdanor.workspadx.data.db.entities.CalendarFolderChildEntity
import com.obdanor.workspadx.data.db.entities.CalendarFolderEntity
import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.Appointments
import com.obdanor.workspadx.data.dto.CalendarFolderWithChild
import com.obdanor.workspadx.data.dto.CalendarFolders
import com.obdanor.workspadx.data.dto.CalendarSyncState
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.MeetingResponseArguments
import com.obdanor.workspadx.data.dto.MeetingResponseResponse

import kotlinx.coroutines.flow.StateFlow

interface CalendarRepository : EmwApiRepository {
    /**
     * A StateFlow always holds a value, so a new collector receives the current calendar at once;
     * setCurrentCalendar is the only setter this interface declares.
     */
    val currentCalendar: StateFlow<CalendarFolderChildEntity>
    fun setCurrentCalendar(calendar: CalendarFolderChildEntity)
    suspend fun getCalendars(
        url: String, credentials: Credentials, additionalCredentials: AdditionalCredentials
    ): Result<CalendarFolders>

    /**
     * The calendar folders of the account as the server lists them; the same call as getCalendars.
     */
    suspend fun getCalendarFolders(
        url: String, credentials: Credentials, additionalCredentials: AdditionalCredentials
    ): Result<CalendarFolders>

    /**
     * Appointments in the dateFrom to dateTo window are requested a page at a time, count items
     * starting at offset; the dates are passed as strings, so their format is up to the
     * implementation.
     */
    suspend fun getCalendarAppointments(
        calendarId: String,
        dateFrom: String,
        dateTo: String,
        count: Int,
        offset: Int,
        enableMasterAppointments: Boolean,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<Appointments>

    /**
     * Takes the previously stored syncState token for a folder and returns the server's
     * CalendarSyncState; syncAppointments takes the same arguments but yields Appointments.
     */
    suspend fun getSyncState(
        folderId: String, syncState: String, url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<CalendarSyncState>

    suspend fun syncAppointments(
        folderId: String, syncState: String, url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<Appointments>


    suspend fun addFolderChildListToDb(calendarFolderChildEntity: List<CalendarFolderChildEntity>)
    suspend fun addFoldersToDb(calendarFolderEntity: List<CalendarFolderEntity>)
    suspend fun getFolderChildListFromDb(): List<CalendarFolderChildEntity>
    /**
     * Unlike the plain writes above, this one returns a list of folders with their children after
     * inserting.
     */
    suspend fun insertAndGetFolderChildListFromDb(calendarFoldersWithChildList: List<CalendarFolderWithChild>): List<CalendarFolderWithChild>

    suspend fun getFoldersFromDb(): List<CalendarFolderEntity>

    suspend fun getCalendarFoldersWithChildListFromDb(): List<CalendarFolderWithChild>

    /**
     * A non-null return type means an implementation must produce a calendar or throw;
     * updateAndGetCalendarFromDb below may return null instead.
     */
    suspend fun getCalendar(calendarId: String): CalendarFolderChildEntity

    suspend fun getBaseCalendar(): CalendarFolderChildEntity

    suspend fun updateAndGetCalendarFromDb(
        calendarId: String,
        syncState: String
    ): CalendarFolderChildEntity?

    suspend fun hasSyncStateInDb(calendarId: String): Boolean


    /**
     * Also writes a sync state for a calendar, but unlike updateAndGetCalendarFromDb it returns
     * nothing.
     */
    suspend fun updateCalendarSyncStateInDb(calendarId: String, syncState: String)

    suspend fun insertAppointmentsInDb(appointmentEntities: List<AppointmentEntity>)

    /**
     * Times here are Long timestamps, unlike the string dates of getCalendarAppointments.
     */
    suspend fun getAppointmentsForPeriodFromDb(
        calendarId: String,
        startTimestamp: Long,
        endTimestamp: Long
    ): List<AppointmentEntity>

    suspend fun getAppointmentsFromDb(): List<AppointmentEntity>

    /**
     * The response type is stored as a plain Int code.
     */
    suspend fun updateAppointmentResponseType(id: String, responseType: Int)

    suspend fun insertAndGetAppointmentsFromDb(appointmentEntities: List<AppointmentEntity>):List<AppointmentEntity>

    suspend fun updateAppointmentsInDb(appointmentEntities: List<AppointmentEntity>)

    suspend fun deleteAppointments(ids: List<String>)

    /**
     * Sends a list of meeting responses in one call; the outcome is a single
     * MeetingResponseResponse inside a Result.
     */
    suspend fun sendAppointmentResponseSuspend(url: String,
                                       credentials: Credentials,
                                       additionalCredentials: AdditionalCredentials,
                                       meetingResponseList: List<MeetingResponseArguments>):Result<MeetingResponseResponse>

    /**
     * Returns AppointmentEntity values for a calendar and a timestamp range, with no server or
     * credential arguments.
     */
    suspend fun generateRecurringAppointments(
        calendarId: String,
        startTimestamp: Long,
        endTimestamp: Long

    ): List<AppointmentEntity>


}
