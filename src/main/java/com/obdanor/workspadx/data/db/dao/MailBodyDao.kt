/*
 * Room DAO for mail_body rows, each linked to a message by message_local_id. updateTransaction
 * lets callers update bodies known only by their message. It first copies each stored local_id
 * onto the given entity, then runs @Update, which matches rows by primary key, in the same
 * transaction.
 */
package com.obdanor.workspadx.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.obdanor.workspadx.data.db.entities.MailBodyEntity

@Dao
interface MailBodyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(mailBodyEntity: MailBodyEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(mailBodyEntities: List<MailBodyEntity>)

    @Query("select * from mail_body order by local_id desc")
    fun getAll(): List<MailBodyEntity>

    @Update
    fun update(bodyEntities: List<MailBodyEntity>)

    @Query("select local_id from mail_body where message_local_id = :messageLocalId")
    fun getLocalIdForMessageLocalId(messageLocalId: Int): Int

    @Query("select * from mail_body where message_local_id = :messageLocalId")
    fun getBodyForMessage(messageLocalId: Int): MailBodyEntity?


    @Query("delete from mail_body")
    fun deleteAll()

    @Transaction
    fun updateTransaction(bodyEntities: List<MailBodyEntity>) {
        bodyEntities.forEach {
            // This writes into the caller's objects, so they still hold the looked-up ids after
            // the call.
            it.localId = getLocalIdForMessageLocalId(it.messageLocalId)
        }
        update(bodyEntities)
    }

}
