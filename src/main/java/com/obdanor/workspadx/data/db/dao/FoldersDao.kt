/*
 * Room access to mail folders: the full list, lookups of special folders by type, upserts, rename
 * and move by remote id, and per-folder sync bookkeeping. Most operations come in a blocking and a
 * suspend variant that run the same SQL. Sync progress is kept in the folder row as a sync token
 * with its fetch time, a completed flag and a stored minimum received date. That date is separate
 * from the minimum computed over the folder's mails.
 */
package com.obdanor.workspadx.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obdanor.workspadx.data.db.entities.FolderEntity
import com.obdanor.workspadx.data.db.entities.FolderEntity.Columns
import com.obdanor.workspadx.data.db.entities.FolderEntity.Companion.DB_TABLE_NAME
import com.obdanor.workspadx.data.db.entities.MailEntity
import com.obdanor.workspadx.data.interactor.entities.SyncStateData

@Dao
interface FoldersDao {

    @Query("SELECT * FROM $DB_TABLE_NAME")
    fun getAll(): List<FolderEntity>

    @Query("SELECT * FROM $DB_TABLE_NAME")
    suspend fun getAllSuspend(): List<FolderEntity>

    /**
     * The default argument supplies the folder type, so callers normally pass nothing. The result
     * is null when no folder has that type, and Room returns the first row if several do.
     */
    @Query("SELECT ${Columns.REMOTE_ID} FROM $DB_TABLE_NAME WHERE ${Columns.TYPE} = :deletedItemsType")
    fun getDeletedItemsFolderId(deletedItemsType: Int = FolderEntity.FolderType.DELETED_ITEMS.value): String?

    @Query("SELECT ${Columns.REMOTE_ID} FROM $DB_TABLE_NAME WHERE ${Columns.TYPE} = :deletedItemsType")
    suspend fun getDeletedItemsFolderIdSuspend(deletedItemsType: Int = FolderEntity.FolderType.DELETED_ITEMS.value): String?

    @Query("SELECT ${Columns.REMOTE_ID} FROM $DB_TABLE_NAME WHERE ${Columns.TYPE} = :draftsItemsType")
    fun getDraftsFolderId(draftsItemsType: Int = FolderEntity.FolderType.DRAFTS.value): String?

    @Query("SELECT ${Columns.REMOTE_ID} FROM $DB_TABLE_NAME WHERE ${Columns.TYPE} = :draftsItemsType")
    suspend fun getDraftsFolderIdSuspend(draftsItemsType: Int = FolderEntity.FolderType.DRAFTS.value): String?

    @Query("SELECT ${Columns.REMOTE_ID} FROM $DB_TABLE_NAME WHERE ${Columns.TYPE} = :spamType")
    fun getSpamFolderId(spamType: Int = FolderEntity.FolderType.JUNK_EMAIL.value): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(folders: List<FolderEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(folder: FolderEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSuspend(folders: List<FolderEntity>)

    /**
     * Removes only folders whose remote id is listed, so an empty list deletes nothing.
     */
    @Query("DELETE FROM $DB_TABLE_NAME WHERE ${Columns.REMOTE_ID} IN (:deletedIds)")
    fun deleteFoldersByRemoteIds(deletedIds: List<String>)

    @Update
    fun update(folder: FolderEntity)

    @Query("DELETE FROM $DB_TABLE_NAME")
    fun deleteAll()

    @Query("DELETE FROM $DB_TABLE_NAME")
    suspend fun deleteAllSuspend()

    /**
     * Changes the name and parent only. Sync columns and the local id stay as they are.
     */
    @Query("UPDATE $DB_TABLE_NAME SET ${Columns.DISPLAY_NAME} = :displayName, ${Columns.PARENT_FOLDER_ID} = :parent WHERE ${Columns.REMOTE_ID} = :remoteFolderId")
    fun updateFolderByRemoteId(remoteFolderId: String, displayName: String, parent: String)

    /**
     * The subquery turns the remote folder id into its local_id, then MIN takes the earliest
     * received date among that folder's mails. For example, mails at 300 and 120 give 120.
     */
    @Query("SELECT MIN(${MailEntity.Columns.RECEIVED_DATE}) FROM ${MailEntity.DB_TABLE_NAME} WHERE ${MailEntity.Columns.FOLDER_LOCAL_ID} = (SELECT local_id FROM $DB_TABLE_NAME WHERE ${Columns.REMOTE_ID} = :folderId)")
    fun getMinReceivedDateForFolder(folderId: String): Long

    @Query("SELECT MIN(${MailEntity.Columns.RECEIVED_DATE}) FROM ${MailEntity.DB_TABLE_NAME} WHERE ${MailEntity.Columns.FOLDER_LOCAL_ID} = (SELECT local_id FROM $DB_TABLE_NAME WHERE ${Columns.REMOTE_ID} = :folderId)")
    suspend fun getMinReceivedDateForFolderSuspend(folderId: String): Long

    /**
     * Stores a received date in the folder row itself, independent of the MIN computed over mails
     * above.
     */
    @Query("UPDATE $DB_TABLE_NAME SET ${Columns.MIN_LOADED_MESSAGE_RECEIVED_DATE} = :minReceivedDate WHERE ${Columns.REMOTE_ID} = :folderId")
    fun setMinReceivedDateForFolder(folderId: String, minReceivedDate: Long)

    @Query("UPDATE $DB_TABLE_NAME SET ${Columns.MIN_LOADED_MESSAGE_RECEIVED_DATE} = :minReceivedDate WHERE ${Columns.REMOTE_ID} = :folderId")
    suspend fun setMinReceivedDateForFolderSuspend(folderId: String, minReceivedDate: Long)

    /**
     * The blocking variant returns a non-null Boolean. The suspend variant below is Boolean? and
     * gives null when no folder matches.
     */
    @Query("SELECT ${Columns.SYNC_COMPLETED} FROM $DB_TABLE_NAME WHERE ${Columns.REMOTE_ID} = :folderId")
    fun getSyncCompletedFlag(folderId: String): Boolean

    @Query("SELECT ${Columns.SYNC_COMPLETED} FROM $DB_TABLE_NAME WHERE ${Columns.REMOTE_ID} = :folderId")
    suspend fun getSyncCompletedFlagSuspend(folderId: String): Boolean?

    @Query("UPDATE $DB_TABLE_NAME SET ${Columns.SYNC_COMPLETED} = :completed  WHERE ${Columns.REMOTE_ID} = :folderId")
    fun setSyncCompletedFlag(folderId: String, completed: Boolean)

    @Query("UPDATE $DB_TABLE_NAME SET ${Columns.SYNC_COMPLETED} = :completed  WHERE ${Columns.REMOTE_ID} = :folderId")
    suspend fun setSyncCompletedFlagSuspend(folderId: String, completed: Boolean)

    @Query("SELECT * FROM $DB_TABLE_NAME WHERE ${Columns.REMOTE_ID} = :remoteFolderId")
    suspend fun getFolderByRemoteIdSuspend(remoteFolderId: String): FolderEntity?

    @Query("SELECT * FROM $DB_TABLE_NAME WHERE ${Columns.REMOTE_ID} = :remoteFolderId")
    fun getFolderByRemoteId(remoteFolderId: String): FolderEntity?

    @Query("SELECT ${Columns.SYNC_STATE}, ${Columns.LAST_FETCH_DATE} FROM $DB_TABLE_NAME WHERE ${Columns.REMOTE_ID} = :folderId")
    fun getSyncState(folderId: String): SyncStateData

    /**
     * The sync token and fetch time are written in one statement. getSyncState reads the same two
     * columns back into SyncStateData.
     */
    @Query("UPDATE $DB_TABLE_NAME SET ${Columns.SYNC_STATE} = :syncState, ${Columns.LAST_FETCH_DATE} = :fetchDate WHERE ${Columns.REMOTE_ID} = :folderId")
    suspend fun updateSyncStateSuspend(folderId: String, syncState: String, fetchDate: Long)

    /**
     * Blocking twin of updateSyncStateSuspend with identical SQL.
     */
    @Query("UPDATE $DB_TABLE_NAME SET ${Columns.SYNC_STATE} = :syncState, ${Columns.LAST_FETCH_DATE} = :fetchDate WHERE ${Columns.REMOTE_ID} = :folderId")
    fun updateSyncState(folderId: String, syncState: String, fetchDate: Long)
}
