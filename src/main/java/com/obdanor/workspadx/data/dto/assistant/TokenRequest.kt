/*
 * Gson body for requesting a token, carrying username, password, request id and a device id
 * serialized under the key aiid.
 */
package com.obdanor.workspadx.data.dto.assistant

import com.google.gson.annotations.SerializedName

data class TokenRequest(
	@SerializedName("aiid")
	val deviceId: String,

	@SerializedName("username")
	val username: String,

	@SerializedName("password")
	val password: String,

	@SerializedName("request_id")
	val requestId: String
)
