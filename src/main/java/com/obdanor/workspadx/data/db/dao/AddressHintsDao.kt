/*
 * Room access to address hints: exact, case-insensitive lookup by normalized email, replacing
 * inserts, and a substring search built from the shared matchRequest head plus the containsRequest
 * filter.
 */
package com.obdanor.workspadx.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obdanor.workspadx.data.db.entities.AddressEntity

/**
 * Backslash escapes % and _ inside request. Emails are lowercased before the NOT IN check, so
 * alreadyUsedEmails entries must be lowercase to exclude anything.
 */
private const val containsRequest =
    "Like '%' || :request || '%' ESCAPE '\\' AND lower(email) NOT IN (:alreadyUsedEmails)"

@Dao
interface AddressHintsDao {

    /**
     * Both sides are lowercased, so "Ann@X" finds a row stored as "ann@x".
     */
    @Query("SELECT * FROM " + AddressEntity.DB_TABLE_NAME + " WHERE Lower(" + AddressEntity.Columns.EMAIL_NORMALIZED + ")=Lower(:email)")
    fun get(email: String): AddressEntity?

    @Query(" SELECT * FROM " + AddressEntity.DB_TABLE_NAME + " WHERE Lower(" + AddressEntity.Columns.EMAIL_NORMALIZED + ")=Lower(:email)")
    suspend fun getSuspend(email: String): AddressEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(addressEntity: AddressEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSuspend(addressEntity: AddressEntity)

    /**
     * Keeps rows with counter above zero and a non-null remote id whose email contains request and
     * is not already used. For example, "ann" with ["bob@x"] drops bob@x even if it matches.
     */
    @Transaction
    @Query(matchRequest + "AND " + AddressEntity.Columns.REMOTE_ID + " NOT NULL AND email " + containsRequest)
    fun search(request: String, alreadyUsedEmails: List<String>): List<AddressEntity>

    @Query("DELETE from ${AddressEntity.DB_TABLE_NAME}")
    fun deleteAll()

    @Query("SELECT * FROM ${AddressEntity.DB_TABLE_NAME}")
    fun getAllAdresses(): List<AddressEntity>
}
