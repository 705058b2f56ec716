/*
 * Mutable holder of user, server and device details; every field defaults to an empty string.
 */
package com.obdanor.workspadx.data.dto.settings

data class InformationDto(
    var userName: String = "",
    var email: String = "",
    var serverName: String = "",
    var serverVersion: String = "",
    var deviceId: String = ""
)
