/*
 * Numbers week positions from zero, running from FIRST as 0 to LAST as 4.
 */
package com.obdanor.workspadx.data.dto

enum class AppointmentDayWeekIndex(val value: Int) {

    FIRST(0),

    SECOND(1),
    THIRD(2),

    FOURTH(3),

    LAST(4)

}
