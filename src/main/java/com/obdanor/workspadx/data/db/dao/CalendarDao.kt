/*
 * Room access to calendar folders, their child calendars and appointments. Folders and children
 * are upserted with REPLACE and read back through a relation query. Appointments are fetched per
 * calendar for a time window or as series masters. Sync state sits on the child calendar row, and
 * several default methods chain a write with a read-back so callers get the stored rows.
 */
package com.obdanor.workspadx.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.obdanor.workspadx.data.db.entities.AppointmentEntity
import com.obdanor.workspadx.data.db.entities.CalendarFolderChildEntity
import com.obdanor.workspadx.data.db.entities.CalendarFolderEntity
import com.obdanor.workspadx.data.dto.CalendarFolderWithChild

@Dao
interface CalendarDao {

    /**
     * Folders are written before their children, then every stored folder is read back with its
     * children, so the result can include folders not passed in.
     */
    suspend fun insertAndGetFolderWithChildListFromDb(calendarFoldersWithChildList: List<CalendarFolderWithChild>): List<CalendarFolderWithChild> {
        insertFolders(calendarFoldersWithChildList.map { it.calendarFolder })
        insertFoldersChildList(calendarFoldersWithChildList.map { it.childList }.flatten())
        return getCalendarFoldersWithChildList()
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFolders(calendarFolders: List<CalendarFolderEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFoldersChildList(calendarFolderChildList: List<CalendarFolderChildEntity>)

    @Query("SELECT * FROM calendar_folders")
    @Transaction
    suspend fun getCalendarFoldersWithChildList(): List<CalendarFolderWithChild>

    @Query("SELECT * FROM calendar_folders_child")
    suspend fun getAllChildList(): List<CalendarFolderChildEntity>

    @Query("SELECT * FROM calendar_folders")
    suspend fun getCalendarFolders(): List<CalendarFolderEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppointments(appointments: List<AppointmentEntity>)

    @Query("SELECT * FROM calendar_child where remoteId = :folderId")
    suspend fun getCalendar(folderId: String): CalendarFolderChildEntity

    @Query("SELECT * FROM calendar_child where isBaseCalendarFolder")
    suspend fun getBaseCalendar(): CalendarFolderChildEntity

    @Update
    suspend fun updateAppointment(appointment: AppointmentEntity)

    @Query("SELECT * FROM calendar_appointments")
    suspend fun getAppointments(): List<AppointmentEntity>

    /**
     * An appointment overlaps when it starts before the period ends and ends more than one unit
     * after the period starts. For the period 100..200, an appointment ending at 101 is excluded
     * and one ending at 102 is kept. The ordering keeps each series together by start time.
     */
    @Query(
        "SELECT * FROM calendar_appointments " +
                "WHERE calendarId = :calendarId " +
                "AND :endTimestamp > startDateTime " +
                "AND :startTimestamp + 1 < endDateTime " +
                "ORDER BY seriesMasterId, startDateTime, localId"
    )
    suspend fun getAppointmentsForPeriod(
        calendarId: String,
        startTimestamp: Long,
        endTimestamp: Long
    ): List<AppointmentEntity>

    suspend fun updateAppointments(appointments: List<AppointmentEntity>) {
        val entitiesWithLocalIds = appointments.map { entity ->
            entity.copy(localId = getAppointment(entity.id)?.localId ?: 0)
        }
        entitiesWithLocalIds.forEach { entity ->
            updateAppointment(entity)
        }
    }

    @Query("SELECT * FROM calendar_appointments where id = :id")
    suspend fun getAppointment(id: String): AppointmentEntity?

    @Query("UPDATE calendar_child SET syncState = :syncState WHERE remoteId = :calendarId")
    suspend fun updateCalendarSyncState(calendarId: String, syncState: String)

    @Query("SELECT syncState FROM calendar_child WHERE remoteId = :calendarId")
    suspend fun getSyncState(calendarId: String): String

    @Query("DELETE FROM calendar_appointments WHERE id IN (:ids)")
    suspend fun deleteAppointments(ids: List<String>)

    @Query("UPDATE calendar_appointments SET responseType = :responseType WHERE id = :id")
    suspend fun updateAppointmentResponseType(id: String, responseType: Int)

    @Query(
        "SELECT * FROM calendar_appointments " +
                "WHERE calendarId = :calendarId " +
                "AND type = 'seriesMaster' " +
                "ORDER BY seriesMasterId, startDateTime, localId"
    )
    suspend fun getRecurringMasterAppointments(calendarId: String): List<AppointmentEntity>

    /**
     * The insert uses REPLACE, and the returned list holds every stored appointment, not only
     * those passed in.
     */
    suspend fun insertAndGetAppointmentsFromDb(appointmentEntities: List<AppointmentEntity>): List<AppointmentEntity?> {
        insertAppointments(appointmentEntities)
        return getAppointments()
    }

    /**
     * Writes the sync state first and then reads the calendar, so the returned row already carries
     * the new value.
     */
    suspend fun updateAndGetCalendarFromDb(
        calendarId: String,
        syncState: String
    ): CalendarFolderChildEntity? {
        updateCalendarSyncState(calendarId, syncState)
        return getCalendar(calendarId)
    }
}
