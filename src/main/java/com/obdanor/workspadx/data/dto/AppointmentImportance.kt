/*
 * Maps three importance levels to the integer codes 0, 1 and 2.
 */
package com.obdanor.workspadx.data.dto

enum class AppointmentImportance(val value: Int) {

    LOW(0),

    NORMAL(1),

    HIGH(2),

}
