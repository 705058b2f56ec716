package com.obdanor.workspadx.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obdanor.workspadx.data.db.entities.AttachmentEntity

@Dao
interface AttachmentsDao {


    // Запрос на получение данных attachment по id
    @Query("SELECT * FROM attachments WHERE id = :attachmentId AND message_local_id = :messageLocalId")
    fun get(attachmentId: String, messageLocalId: Int): AttachmentEntity

    // Запрос на добавление path для attachment и возврат path
    fun addPath(attachmentId: String, messageLocalId: Int, path: String): String {
        get(attachmentId, messageLocalId).let {
            // The whole entity is written back through @Update with only path changed.
            it.path = path
            update(it)
        }
        // Returns the path it was given, not a value read back from the table.
        return path
    }

    // Запрос на обновление данных attachment
    @Update
    fun update(attachmentEntity: AttachmentEntity)

    // Запрос на получение name для attachment
    @Query("SELECT name FROM attachments WHERE id = :attachmentId AND message_local_id = :messageLocalId")
    fun getName(attachmentId: String, messageLocalId: Int): String?

    // Запрос на получение path для attachment по localId
    @Query("SELECT path FROM attachments WHERE local_id = :attachmentLocalId AND message_local_id = :messageLocalId")
    fun getPath(attachmentLocalId: Int, messageLocalId: Int): String?

    // Запрос на получение path для attachment по id
    @Query("SELECT path FROM attachments WHERE id = :attachmentId AND message_local_id = :messageLocalId")
    fun getPath(attachmentId: String, messageLocalId: Int): String?

    // Запрос на очистку path для attachment по localId
    @Query("UPDATE attachments SET path = NULL WHERE local_id = :attachmentLocalId AND message_local_id = :messageLocalId")
    fun clearPath(attachmentLocalId: Int, messageLocalId: Int)

    // Запрос на очистку path для attachment по id
    @Query("UPDATE attachments SET path = NULL WHERE id = :attachmentId AND message_local_id = :messageLocalId")
    fun clearPath(attachmentId: String, messageLocalId: Int)

    /**
     * Clears path on every attachment row; the rows themselves stay.
     */
    @Query("UPDATE attachments SET path = NULL")
    fun clearAllPaths()

    /**
     * IGNORE keeps the existing row on a key conflict, so inserting an attachment again never
     * overwrites a stored path.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(attachmentEntity: AttachmentEntity)
    @Query("DELETE from attachments")
    fun deleteAll()

    /**
     * A Room list query gives an empty list, not null, when the table is empty.
     */
    @Query("SELECT * FROM attachments")
    fun getAll(): List<AttachmentEntity>?

}
