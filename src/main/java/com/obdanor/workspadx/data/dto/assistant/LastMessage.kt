/*
 * Gson model of a conversation's latest message: its sender, text and format, attachment flag, and
 * date and edit-date values.
 */
package com.obdanor.workspadx.data.dto.assistant

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and absent JSON keys keep
 * zero, empty or default Sender values.
 */
data class LastMessage(

	@SerializedName("conversation_id")
	val conversationId: Int = 0,

	@SerializedName("sender")
	var sender: Sender = Sender(),

	@SerializedName("message_id")
	var messageId: Int = 0,

	@SerializedName("text")
	val text: String = "",

	@SerializedName("text_format")
	val textFormat: String = "",

	@SerializedName("has_attachments")
	var hasAttachments: Boolean = false,

	@SerializedName("date")
	val date: Long = 0,

	@SerializedName("edit_date")
	val editDate: Long = 0
)
