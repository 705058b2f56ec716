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
     * value is what FolderTypeConverter persists, not the ordinal, so constants may be reordered
     * but their numbers must stay fixed. title is not stored by that converter.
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
}
