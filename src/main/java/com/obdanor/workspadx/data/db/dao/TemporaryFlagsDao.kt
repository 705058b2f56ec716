/*
 * Tracks flag rows in temporary_mail_flags through Room. Each row is a messageId string paired
 * with an integer flag. Flags are added one at a time, read per message, and removed singly, per
 * message or all at once.
 */
package com.obdanor.workspadx.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obdanor.workspadx.data.db.entities.TemporaryFlagsEntity

@Dao
interface TemporaryFlagsDao {

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTemporaryFlag(temporaryFlagsEntity: TemporaryFlagsEntity)

    @Transaction
    @Query("SELECT * FROM temporary_mail_flags WHERE messageId = :messageId")
    fun getTemporaryFlagsByMessageId(messageId: String): List<TemporaryFlagsEntity>

    @Transaction
    @Query("DELETE FROM temporary_mail_flags WHERE flag = :flagName AND messageId = :messageId")
    fun deleteTemporaryFlag(messageId: String, flagName: Int)

    /**
     * Moves every flag row from the old message id to the new one, so flags stored under the old
     * id are then found under the new id; nothing changes if no row matches.
     */
    @Transaction
    @Query("UPDATE temporary_mail_flags SET messageId = :newMessageId WHERE messageId = :oldMessageId")
    fun updateTemporaryFlagsMessageIds(oldMessageId: String, newMessageId: String)

    @Transaction
    @Query("DELETE FROM temporary_mail_flags WHERE messageId = :messageId")
    fun deleteTemporaryFlagsForMessageId(messageId: String)

    @Query("DELETE FROM temporary_mail_flags")
    fun deleteAll()
}
