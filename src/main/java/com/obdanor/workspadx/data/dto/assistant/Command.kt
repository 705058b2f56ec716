/*
 * Maps one bot command onto the tree item contract. display_name becomes the name and code becomes
 * the uid, while the icon is always empty.
 */
package com.obdanor.workspadx.data.dto.assistant

import com.google.gson.annotations.SerializedName

data class Command(
    @SerializedName("code")
    val code: String = "",
    @SerializedName("display_name")
    val displayName: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("order")
    val order: Int = 0,
) : AssistantTreeItem {
    override val name: String
        get() = displayName
    /**
     * Two commands with the same code get the same uid.
     */
    override val uid: String
        get() = code
    override val icon: String
        get() = ""
}
