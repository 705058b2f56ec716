/*
 * Gson model of a message sender, holding a type string and a bot id, both mutable.
 */
package com.obdanor.workspadx.data.dto.assistant

import com.google.gson.annotations.SerializedName

data class Sender(
	@SerializedName("type")
	var type: String = "",

	@SerializedName("bot_id")
	var botId: Int = 0
)
