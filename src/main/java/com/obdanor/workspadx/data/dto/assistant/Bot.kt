/*
 * Describes a bot as Gson reads it, with its commands and one conversation. Every constructor
 * parameter has a default, so Kotlin generates a no-arg constructor that Gson can use, and JSON
 * keys that are missing keep these defaults.
 */
package com.obdanor.workspadx.data.dto.assistant

import com.google.gson.annotations.SerializedName

data class Bot(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    override val name: String = "",
    @SerializedName("icon_url")
    val iconUrl: String = "",
    @SerializedName("requires_user_credentials")
    val requiresUserCredentials: Boolean = true,
    @SerializedName("allow_file_upload")
    val allowFileUpload: Boolean = false,
    @SerializedName("commands")
    val commands: List<Command> = emptyList(),
    @SerializedName("conversation")
    val conversation: Conversation = Conversation(),
) : AssistantTreeItem {
    /**
     * The tree uid is the numeric id as text, so id 42 gives "42", and the icon is the icon URL
     * unchanged.
     */
    override val uid: String
        get() = id.toString()
    override val icon: String
        get() = iconUrl
}
