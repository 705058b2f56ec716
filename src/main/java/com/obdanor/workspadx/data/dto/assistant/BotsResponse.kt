/*
 * Gson envelope holding a list of bots plus reply_to and status strings. Every field starts as
 * null and stays null when its key is absent, so readers must check for null.
 */
package com.obdanor.workspadx.data.dto.assistant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BotsResponse {
    @SerializedName("bots")
    @Expose
    var bots: List<Bot>? = null

    @SerializedName("reply_to")
    @Expose
    var replyTo: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null
}
