/*
 * Gson type token for List<AppointmentEntity.Attendee>, keeping the element type at runtime.
 */
package com.obdanor.workspadx.data.db.entities

import com.google.gson.reflect.TypeToken

class AttendeesTypeToken internal constructor() : TypeToken<List<AppointmentEntity.Attendee>>()
