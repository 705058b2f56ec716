/*
 * Records integer local ids per folder in temporary_mail_message_ids through Room, with blocking
 * and suspend forms of each operation except deleteAll. Inserts use IGNORE, so when a new row
 * conflicts with a stored one, the stored row stays and the new one is dropped without error.
 */
package com.obdanor.workspadx.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obdanor.workspadx.data.db.entities.TemporaryMailMessageEntity

@Dao
interface TemporaryMailMessageDao {

    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(temporaryMailMessage: TemporaryMailMessageEntity)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSuspend(temporaryMailMessage: TemporaryMailMessageEntity)

    /**
     * Returns only the id column, so callers get local ids, or an empty list when the folder has
     * none.
     */
    @Transaction
    @Query("SELECT id FROM temporary_mail_message_ids WHERE folderId=:folderId")
    fun getForFolder(folderId: String):List<Int>

    @Transaction
    @Query("SELECT id FROM temporary_mail_message_ids WHERE folderId=:folderId")
    suspend fun getForFolderSuspend(folderId: String):List<Int>

    @Transaction
    @Query("DELETE FROM temporary_mail_message_ids WHERE id=:localId")
    fun deleteByLocalId(localId: Int)

    @Transaction
    @Query("DELETE FROM temporary_mail_message_ids WHERE id=:localId")
    suspend fun deleteByLocalIdSuspend(localId: Int)

    /**
     * Room expands the list into the IN clause, deleting all listed ids in one statement; ids with
     * no row are skipped.
     */
    @Transaction
    @Query("DELETE FROM temporary_mail_message_ids WHERE id IN (:localIds)")
    fun deleteByLocalIds(localIds: List<Int>)

    @Transaction
    @Query("DELETE FROM temporary_mail_message_ids WHERE id IN (:localIds)")
    suspend fun deleteByLocalIdsSuspend(localIds: List<Int>)

    @Transaction
    @Query("DELETE FROM temporary_mail_message_ids")
    fun deleteAll()
}
