/*
 * Pairs a synchronization state string with its fetch timestamp.
 */
package com.obdanor.workspadx.data.interactor.entities

data class SyncStateData(val syncState: String, val fetchDate: Long)
