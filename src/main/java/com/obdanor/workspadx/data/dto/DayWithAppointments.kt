/*
 * Groups appointment entities under a day start given in epoch seconds.
 */
package com.obdanor.workspadx.data.dto

import com.obdanor.workspadx.data.db.entities.AppointmentEntity
import org.joda.time.format.DateTimeFormat

data class DayWithAppointments(val start: Long = 0L, val appointments: List<AppointmentEntity> = emptyList()) {
    /**
     * Multiplies the seconds by 1000 to get the milliseconds Joda expects, then prints them as
     * day/full month name/year in the default zone and locale.
     */
    fun printDate(): String =
            DateTimeFormat.forPattern("dd/MMMM/yyyy").print(start * 1000)
}
