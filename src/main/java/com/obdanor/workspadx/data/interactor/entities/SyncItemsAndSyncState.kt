package com.obdanor.workspadx.data.interactor.entities

import com.obdanor.workspadx.data.dto.SyncItemsMessages

// Returned object resulting from an incremental synchronization.
data class SyncItemsAndSyncState(val syncState: String,
                                 val fetchDate: Long,
                                 val syncItemsMessages: SyncItemsMessages)
