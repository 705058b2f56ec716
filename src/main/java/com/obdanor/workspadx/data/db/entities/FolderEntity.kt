/*
 * Describes the Room row for a mail folder keyed by a string id. It holds an integer local id, a
 * parent link, the folder type, sync state and fetch progress fields, and it nests the folder type
 * enum and the column name constants.
 */
package com.obdanor.workspadx.data.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "folder")
data class FolderEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String = "",
    @ColumnInfo(name = "local_id") val localId: Int,
    @ColumnInfo(name = "parent_id") val parentId: String = "",
    @ColumnInfo(name = "name") val name: String = "",
    @ColumnInfo(name = "folder_type") val folderType: FolderType = FolderType.UNKNOWN,
    @ColumnInfo(name = "sync_state") val syncState: String = "",
    @ColumnInfo(name = "fetch_date", index = true) val fetchDate: Long = 0L,
    @ColumnInfo(name = "total") val total: Int = 0,
    @ColumnInfo(name = "completed") val completed: Boolean = false,
    @ColumnInfo(name = "min_received_date") val minReceivedDate: Long = 0L
) {
    /**
     * FolderTypeConverter stores the value field, not the ordinal. SEARCH sits at ordinal 0 but
     * stores -1, so reordering the constants does no harm, while changing a value breaks existing
     * rows.
     */
    enum class FolderType(val title: String, val value: Int) {
        SEARCH("Search", -1),
        INBOX("Inbox", 0),
        DRAFTS("Drafts", 1),
        SENT_ITEMS("SentItems", 2),
        DELETED_ITEMS("DeletedItems", 3),
        OUTBOX("Outbox", 4),
        JUNK_EMAIL("JunkEmail", 5),
        UNKNOWN("Unknown", 6);
    }

    companion object {
        const val DB_TABLE_NAME = "folders"
    }

    /**
     * Column names as WorkspadXDatabase_Impl creates them; REMOTE_ID is the server folder id.
     */
    object Columns {
        const val REMOTE_ID = "id"
        const val LOCAL_ID = "local_id"
        const val PARENT_FOLDER_ID = "parent_id"
        const val DISPLAY_NAME = "name"
        const val TYPE = "folder_type"
        const val SYNC_STATE = "sync_state"
        const val LAST_FETCH_DATE = "fetch_date"
        const val TOTAL = "total"
        const val SYNC_COMPLETED = "completed"
        const val MIN_LOADED_MESSAGE_RECEIVED_DATE = "min_received_date"
    }
}
