/*
 * Maps four sensitivity levels to the integer codes 0 through 3.
 */
package com.obdanor.workspadx.data.dto

enum class AppointmentSensitivity(val value: Int) {

    NORMAL(0),

    PERSONAL(1),

    PRIVATE(2),

    CONFIDENTIAL(3)

}
