/*
 * Wraps a single integer follow-up flag status as an immutable value.
 */
package com.obdanor.workspadx.data.db.entities

data class FollowUpFlag (val flagStatus: Int)
