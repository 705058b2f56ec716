/*
 * Gson model of a push payload: a numeric message type plus content that can wrap one mail message
 * event with event type, folder id and item id. Every field is nullable, so a missing key leaves
 * it null.
 */
package com.obdanor.workspadx.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PushMessage{
    /**
     * Expose only takes effect when Gson is built to exclude fields without it; every field here
     * carries it.
     */
    @Expose @SerializedName("MessageType")  var messageType : Int? = null
    @Expose @SerializedName("Content") var content : Content? = null

    inner class Content{
        @Expose @SerializedName("MailMessageEvent") var mailMessageEvent : MailMessageEvent? = null
    }

    inner class MailMessageEvent{
        @Expose @SerializedName("EventType") var eventType : Int? = null
        @Expose @SerializedName("FolderId") var folderId : String? = null
        @Expose @SerializedName("Id") var id : String? = null
    }
}
