/*
 * Holds a conversation's id, type, date, members and last message. Because every parameter has a
 * default, a bare Conversation() works as the empty value that Bot uses.
 */
package com.obdanor.workspadx.data.dto.assistant

import com.google.gson.annotations.SerializedName

data class Conversation(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("type")
    val type: String = "",
    @SerializedName("date")
    val date: Long = 0,
    @SerializedName("members")
    val members: List<Member> = emptyList(),
    @SerializedName("last_message")
    val lastMessage: LastMessage = LastMessage(),
)
