/*
 * Maps an XML messages list: optional total count, more flag and sync state attributes, plus
 * message entries. SimpleXML fills it through the no-argument constructor, and code can also build
 * it from a list or from messages.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "messages", strict = false)
class Messages {
    /**
     * The total count is kept as the raw attribute string, not parsed to a number.
     */
    @get:Attribute(required = false) @set:Attribute(required = false) var totalcount: String? = null
    @get:Attribute(name = "more", required = false) @set:Attribute(name = "more", required = false) var valueMore: Boolean? = null
    @get:Attribute(name = "syncstate", required = false) @set:Attribute(name = "syncstate", required = false) var syncState: String? = null
    /**
     * Inline means each message element sits directly under messages with no wrapper element; this
     * stays null when there are none.
     */
    @get:ElementList(inline = true, required = false) @set:ElementList(inline = true, required = false) var messageItems: MutableList<MailMessageImpl>? = null

    val items: MutableList<MailMessageImpl>?
        get() = messageItems

    constructor()
    constructor(items: MutableList<MailMessageImpl>) : this() {
        this.messageItems = items
    }

    /**
     * Each argument must be a MailMessageImpl, or the cast throws ClassCastException.
     */
    constructor(vararg items: MailMessage) : this() {
        val messagesImpl = items.map { it as MailMessageImpl }
        this.messageItems = messagesImpl as MutableList<MailMessageImpl>
    }

    /**
     * Replaces the whole list, with the same MailMessageImpl requirement as the vararg
     * constructor.
     */
    fun setItems(vararg items: MailMessage) {
        val messagesImpl = items.map { it as MailMessageImpl }
        this.messageItems = messagesImpl as MutableList<MailMessageImpl>
    }
}
