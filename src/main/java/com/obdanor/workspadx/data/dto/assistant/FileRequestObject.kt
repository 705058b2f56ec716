/*
 * Gson request body that names one attachment of a chat message by request, conversation, bot,
 * message and content ids, plus its content type and file name.
 */
package com.obdanor.workspadx.data.dto.assistant

import com.google.gson.annotations.SerializedName

data class FileRequestObject @JvmOverloads constructor(

	@SerializedName("request_id")
	val requestId: String,

	@SerializedName("conversation_id")
	val conversationId: String,

	@SerializedName("bot_id")
	val botId: String,

	@SerializedName("message_id")
	val messageId: String,

	@SerializedName("content_id")
	val contentId: String,

	@SerializedName("content_type")
	val contentType: String,

	@SerializedName("name")
	val name: String,

	@SerializedName("action")
	val action: String = "download_attachment",

	@SerializedName("channel")
	val channel: String = "chat",
)
