/*
 * Gson model of one conversation participant: its type, user or bot id, and the id of the last
 * message it saw.
 */
package com.obdanor.workspadx.data.dto.assistant

import com.google.gson.annotations.SerializedName

data class Member(

	@SerializedName("type")
	val type: String = "",

	@SerializedName("user_id")
	val userId: Int = 0,

	@SerializedName("last_seen_message_id")
	val lastSeenMessageId: Int = 0,

	@SerializedName("bot_id")
	val botId: Int = 0
)
