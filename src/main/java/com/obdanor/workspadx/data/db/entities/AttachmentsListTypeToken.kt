/*
 * Gson type token for List<AppointmentEntity.Attachment>, keeping the element type at runtime.
 */
package com.obdanor.workspadx.data.db.entities

import com.google.gson.reflect.TypeToken

class AttachmentsListTypeToken internal constructor() : TypeToken<List<AppointmentEntity.Attachment>>()
