/*
 * Reads, writes and removes rows of the server_sources table through Room, offering most
 * operations both as a blocking call and as a suspend call for coroutines. Inserts replace any
 * stored row that conflicts with the new one, and deletes match rows by primary key.
 */
package com.obdanor.workspadx.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obdanor.workspadx.data.db.entities.ServerSourceEntity

@Dao
interface ServerSourcesDao {

    @Transaction
    @Query("SELECT * FROM server_sources")
    fun getAll(): List<ServerSourceEntity>

    @Transaction
    @Query("SELECT * FROM server_sources")
    suspend fun getAllServerSourcesSuspend(): List<ServerSourceEntity>

    @Transaction
    @Query("SELECT * FROM server_sources WHERE id=:sourceId")
    fun getSource(sourceId: String): ServerSourceEntity?

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(serverSourceEntities: List<ServerSourceEntity>)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSuspend(serverSourceEntities: List<ServerSourceEntity>)

    @Transaction
    @Delete
    fun delete(serverSourceEntities: List<ServerSourceEntity>)

    @Transaction
    @Delete
    suspend fun deleteSuspend(serverSourceEntities: List<ServerSourceEntity>)

    /**
     * Room runs both steps in one transaction, so if the insert throws, the deletion is rolled
     * back too; a row present in both lists ends up stored with its new values.
     */
    @Transaction
    fun deleteAndInsert(sourcesToDelete: List<ServerSourceEntity>, newServerSourceEntities: List<ServerSourceEntity>) {
        delete(sourcesToDelete)
        insert(newServerSourceEntities)
    }


    @Transaction
    suspend fun deleteAndInsertSuspend(sourcesToDelete: List<ServerSourceEntity>, newServerSourceEntities: List<ServerSourceEntity>) {
        deleteSuspend(sourcesToDelete)
        insertSuspend(newServerSourceEntities)
    }
}
