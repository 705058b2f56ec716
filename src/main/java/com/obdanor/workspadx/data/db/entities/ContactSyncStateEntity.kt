/*
 * Room row holding a contact's sync state, keyed by a local id that the caller supplies rather
 * than one that is generated.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "contact_sync_state")
data class ContactSyncStateEntity(
    @PrimaryKey
    val localId: Int,
    val syncState: String = ""
) {
    companion object {
        const val CONTACTS_SYNC_STATE_DB_TABLE_NAME = "contact_sync_states"
    }
}
