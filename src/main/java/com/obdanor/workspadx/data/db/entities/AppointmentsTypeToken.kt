/*
 * Lets Gson see the full List<AppointmentEntity> type despite erasure.
 */
package com.obdanor.workspadx.data.db.entities

import com.google.gson.reflect.TypeToken

class AppointmentsTypeToken internal constructor() : TypeToken<List<AppointmentEntity>>()
