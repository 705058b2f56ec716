/*
 * Turns days with appointments into one flat list of calendar rows, and styles appointment text
 * views by response state. Each day yields a date row followed by its appointment rows, or by a
 * no-appointments row when it has none. Response styling resets the view first, so bold,
 * strike-through or color from an earlier bind do not carry over.
 */
package com.obdanor.workspadx.utils.extensions

import android.graphics.Paint
import android.graphics.Typeface
import android.widget.TextView
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.AppointmentResponseType
import com.obdanor.workspadx.data.dto.DayWithAppointments
import com.obdanor.workspadx.data.dto.ResponseType
import com.obdanor.workspadx.screens.calendarlist.utils.AppointmentViewDto
import com.obdanor.workspadx.screens.calendarlist.utils.CalendarViewDto
import com.obdanor.workspadx.screens.calendarlist.utils.DateViewDto
import com.obdanor.workspadx.screens.calendarlist.utils.NoAppointmentsViewDto
import com.obdanor.workspadx.utils.attrToColorInt

/**
 * Example: two days, one with 2 appointments and one with none, give 5 rows in order: date,
 * appointment, appointment, date, no-appointments.
 */
fun List<DayWithAppointments>.toCalendarViewTypeFlat(): List<CalendarViewDto> =
    flatMap { day ->
        if (day.appointments.isNotEmpty()) {
            listOf(DateViewDto(day.start)) + day.appointments.map {
                AppointmentViewDto(
                    it.id, it.subject, it.start, it.end, it.flags.allDayEvent,
                    it.location, it.body.text, it.myResponseType, it.flags.cancelled,
                    it.organizer.name, it.organizer.address, it.requiredAttendees.attendees, it.optionalAttendees.attendees,
                    it.recurrence.type
                )
            }
        } else {
            listOf(DateViewDto(day.start), NoAppointmentsViewDto)
        }
    }

fun TextView.bindWithAppointmentResponseType(appointmentResponseType: Int, isCancelled: Boolean) {
    // The branches below only add styling, so without this reset a bold or struck-through look
    // from an earlier call would remain.
    this.resetAppointmentResponseType()

    // The first matching branch wins, so a cancelled event is struck through and greyed whatever
    // its response type. Accepted, organizer and unmatched values keep the reset style.
    when {
        //Event cancelled
        isCancelled -> {
            setTextColor(R.attr.contentTextColorSecondary.attrToColorInt(context.theme))
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        //no response received
        appointmentResponseType == AppointmentResponseType.NO_RESPONSE_RECEIVED.value -> {
            setTypeface(null, Typeface.BOLD)
        }
        //Accept
        appointmentResponseType == AppointmentResponseType.ACCEPT.value -> {
        }

        //Tentative
        appointmentResponseType == AppointmentResponseType.TENTATIVE.value -> {
            setTextColor(R.attr.contentTextColorSecondary.attrToColorInt(context.theme))
        }
        //Organizer
        appointmentResponseType == AppointmentResponseType.ORGANIZER.value -> {
        }

    }
}

fun TextView.resetAppointmentResponseType() {
    setTextColor(R.attr.textColorPrimary.attrToColorInt(context.theme))
    setTypeface(null, Typeface.NORMAL)
    // Clears only the strike-through bit and keeps any other paint flags.
    paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

fun TextView.resetAppointmentState(state: ResponseType) {
    when (state) {
        ResponseType.ACCEPT -> {
            setTextColor(R.attr.colorAccent.attrToColorInt(context.theme))
        }
        ResponseType.TENTATIVE -> {
            setTextColor(R.attr.toolbarTextButtonEnabled.attrToColorInt(context.theme))
        }
        ResponseType.DECLINE -> {
            setTextColor(R.attr.errorColor.attrToColorInt(context.theme))
        }
        else -> {
        }
    }
    // The background is applied in every state, while states other than accept, tentative and
    // decline keep the text color the view already had.
    setBackgroundResource(R.drawable.calendar_details_button)
}
