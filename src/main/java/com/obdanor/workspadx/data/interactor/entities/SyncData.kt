package com.obdanor.workspadx.data.interactor.entities

// Data Transfer Structure for retrieving the next synchronization puzzle piece.
data class SyncData(val synchronizationId: String = "",
                    val fetchDate: Long = 0)
