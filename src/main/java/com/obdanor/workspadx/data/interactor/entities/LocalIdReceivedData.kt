package com.obdanor.workspadx.data.interactor.entities

// Local message id paired with its received timestamp.
data class LocalIdReceivedData(val localId: Int, val received: Long)
