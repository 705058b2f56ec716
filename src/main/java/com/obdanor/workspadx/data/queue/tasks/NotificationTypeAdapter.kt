/*
 * Gson adapter that writes a notification type by its enum name but never reads it back.
 */
package com.obdanor.workspadx.data.queue.tasks

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.obdanor.workspadx.data.queue.tasks.NotificationType.NONE

internal class NotificationTypeAdapter : TypeAdapter<NotificationType>() {
    override fun write(out: JsonWriter?, value: NotificationType?) {
        // A null value is written as JSON null. A null writer writes nothing.
        out?.value(value?.name)
    }
    
    // The stored value is skipped; restored tasks always get NONE
    override fun read(`in`: JsonReader): NotificationType {
        // Consuming the token keeps the reader lined up on the next field.
        `in`.skipValue()
        return NONE
    }
}
