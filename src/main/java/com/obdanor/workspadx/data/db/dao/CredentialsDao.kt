/*
 * Room access to the credentials table: it reads at most one row, replaces a row on a conflicting
 * insert, and clears the table.
 */
package com.obdanor.workspadx.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obdanor.workspadx.data.db.entities.CredentialsEntity

@Dao
interface CredentialsDao {

    @Query("SELECT * FROM credentials LIMIT 1")
    fun getAll(): List<CredentialsEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(credentialsEntity: CredentialsEntity)

    @Query("DELETE FROM credentials")
    fun deleteAll()
}
