/*
 * Pairs a start and an end Joda DateTime as one value.
 */
package com.obdanor.workspadx.data.repository.entities

import org.joda.time.DateTime

data class StartEndDateDto(val start: DateTime, val end: DateTime)
