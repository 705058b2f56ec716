/*
 * Gives each action its own power of two, so several actions fit in one integer mask; for example,
 * ACCEPT plus REPLY gives 1 + 8 = 9.
 */
package com.obdanor.workspadx.data.dto

enum class AppointmentResponseActions(val value: Int) {

    NONE(0),

    ACCEPT(1),

    TENTATIVELY_ACCEPT(2),

    DECLINE(4),

    REPLY(8),

    REPLY_ALL(16),

    FORWARD(32),

    CANCEL(64),

    REMOVE_FROM_CALENDAR(128),

    SUPPRESS_READ_RECEIPT(256),

    POST_REPLY(512)

}
