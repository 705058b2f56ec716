/*
 * Result of one folder sync: the sync state text and fetch time, plus created, updated and deleted
 * folder lists. getInfo summarizes the counts, e.g. "Created 2, updated 0, deleted 1".
 */
package com.obdanor.workspadx.data.dto

data class SyncItemsFolders(
    val syncState: String,
    val fetchDate: Long,
    val createdFolders: List<FolderSyncItem>,
    val updatedFolders: List<FolderSyncItem>,
    val deletedFolders: List<FolderSyncItem>,
) {
    fun getInfo(): String {
        return "Created ${createdFolders.size}, updated ${updatedFolders.size}, deleted ${deletedFolders.size}"
    }

    fun hasCreatedFolders(): Boolean{
        return createdFolders.isNotEmpty()
    }
    fun hasUpdatedFolders(): Boolean{
        return updatedFolders.isNotEmpty()
    }
    fun hasDeletedFolders(): Boolean{
        return deletedFolders.isNotEmpty()
    }
    /**
     * True when at least one of the three lists is non-empty; all three empty means nothing
     * changed.
     */
    fun hasChanges():Boolean{
        return hasCreatedFolders() || hasUpdatedFolders() || hasDeletedFolders()
    }
}
