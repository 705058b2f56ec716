/*
 * Arguments for answering a meeting request; index defaults to -1, send to true.
 */
package com.obdanor.workspadx.data.dto

data class MeetingResponseArguments(
    val id: String,
    val type: ResponseType,
    val index: Int = -1,
    val send: Boolean = true
)
