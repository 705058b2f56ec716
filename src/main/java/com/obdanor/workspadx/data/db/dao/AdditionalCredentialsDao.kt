/*
 * Room access to the additional_credentials table: it reads at most one row, replaces a row on a
 * conflicting insert, and clears the table.
 */
package com.obdanor.workspadx.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obdanor.workspadx.data.db.entities.AdditionalCredentialsEntity

@Dao
interface AdditionalCredentialsDao {

    /**
     * LIMIT 1 keeps the list at zero or one entity, so an empty table gives an empty list.
     */
    @Query("SELECT * FROM additional_credentials LIMIT 1")
    fun getAll(): List<AdditionalCredentialsEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(additionalCredentialsEntity: AdditionalCredentialsEntity)

    @Query("DELETE FROM additional_credentials")
    fun deleteAll()
}
