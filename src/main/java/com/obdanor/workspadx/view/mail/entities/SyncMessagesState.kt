/*
 * Sync progress states: in progress, finished with the synced messages, or failed with its cause.
 */
package com.obdanor.workspadx.view.mail.entities

import com.obdanor.workspadx.data.dto.SyncItemsMessages

sealed class SyncMessagesState {

    object SyncMessagesInProgress : SyncMessagesState()

    class SyncMessagesSuccess(val syncItems: SyncItemsMessages) : SyncMessagesState()

    class SyncMessagesError(val error: Throwable) : SyncMessagesState()
}
