/*
 * Maps attendee response states to the consecutive integer codes 0 through 5.
 */
package com.obdanor.workspadx.data.dto

enum class AppointmentResponseType(val value: Int) {

    UNKNOWN(0),

    ORGANIZER(1),

    TENTATIVE(2),

    ACCEPT(3),

    DECLINE(4),

    NO_RESPONSE_RECEIVED(5)
}
