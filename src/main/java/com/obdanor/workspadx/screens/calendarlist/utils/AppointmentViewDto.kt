package com.obdanor.workspadx.screens.calendarlist.utils

import android.os.Parcelable
import com.obdanor.workspadx.data.db.entities.AppointmentEntity
import kotlinx.parcelize.Parcelize

/**
 * An appointment row, also handed to the details screen as a fragment argument. myResponseType is
 * a var so a reply from the details screen can be shown without reloading the day.
 */
@Parcelize
data class AppointmentViewDto(
    val id: String = "",
    val subject: String = "",
    val start: Long = 0,
    val end: Long = 0,
    val isAllDayEvent: Boolean = false,
    val location: String = "",
    val body: String = "",
    var myResponseType: Int = -1,
    val isCanceled: Boolean = false,
    val organizerName: String = "",
    val organizerAddress: String = "",
    val requiredAttendees: List<AppointmentEntity.Attendee> = emptyList(),
    val optionalAttendees: List<AppointmentEntity.Attendee> = emptyList(),
    val recurrenceType: String = ""
) : CalendarViewDto, Parcelable
