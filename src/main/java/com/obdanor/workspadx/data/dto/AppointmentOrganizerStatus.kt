/*
 * Maps busy states to integer codes; code 4 is skipped, so NO_DATA is 5.
 */
package com.obdanor.workspadx.data.dto

enum class AppointmentOrganizerStatus(
    val value: Int
){
    FREE(0),

    TENTATIVE(1),

    BUSY(2),

    OOF(3),

    NO_DATA(5)

}
