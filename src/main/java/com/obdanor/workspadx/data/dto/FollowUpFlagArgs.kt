/*
 * Carries the message id, local id and flag status needed to set a follow-up flag.
 */
package com.obdanor.workspadx.data.dto

data class FollowUpFlagArgs(
    val messageId: String,
    val localId: Int,
    val flagStatus: Int,
)
