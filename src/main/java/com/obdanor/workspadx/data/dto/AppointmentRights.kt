/*
 * Gives each right a power-of-two code so rights combine as bit flags; NONE is 0, meaning no bits
 * set.
 */
package com.obdanor.workspadx.data.dto

enum class AppointmentRights(val value: Int) {

    NONE(0),

    CREATE_ASSOCIATED(1),

    CREATE_CONTENTS(2),

    CREATE_HIERARCHY(4),

    DELETE(8),

    MODIFY(16),

    READ(32),

    VIEW_PRIVATE_ITEMS(64),

}
