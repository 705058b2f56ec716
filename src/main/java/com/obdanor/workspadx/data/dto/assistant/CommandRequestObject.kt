/*
 * Builds the outgoing request that sends text to a conversation, with snake_case JSON keys.
 */
package com.obdanor.workspadx.data.dto.assistant

import com.google.gson.annotations.SerializedName

data class CommandRequestObject @JvmOverloads constructor(
    @SerializedName("request_id")
    val requestId: String,
    @SerializedName("conversation_id")
    val conversationId: Int,
    @SerializedName("local_id")
    val localId: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("text_format")
    val textFormat: String = "plain",
    @SerializedName("action")
    val action: String = "send_message",
    @SerializedName("channel")
    val channel: String = "chat",
)
