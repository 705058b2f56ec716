/*
 * Tells single items, occurrences, exceptions and recurring masters apart by the integer codes 0
 * through 3.
 */
package com.obdanor.workspadx.data.dto

enum class AppointmentType(val value: Int) {

    SINGLE(0),

    OCCURRENCE(1),

    EXCEPTION(2),

    RECURRING_MASTER(3)

}
