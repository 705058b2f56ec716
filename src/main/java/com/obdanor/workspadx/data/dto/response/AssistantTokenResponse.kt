/*
 * Gson model for the token, reply_to and status JSON keys; each field defaults to an empty string.
 */
package com.obdanor.workspadx.data.dto.response

import com.google.gson.annotations.SerializedName

data class AssistantTokenResponse(
    @SerializedName("token")
    val token: String = "",
    @SerializedName("reply_to")
    val replyTo: String = "",
    @SerializedName("status")
    val status: String = ""
)
