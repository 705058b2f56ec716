/*
 * Room access to contacts and their sync-state table. Rows are upserted with REPLACE, deleted by
 * server id or all at once, and updated either as whole entities or field by field through
 * updateByServerId. Single-row reads go by local id or server id.
 */
package com.obdanor.workspadx.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obdanor.workspadx.data.db.entities.ContactEntity
import com.obdanor.workspadx.data.db.entities.ContactEntity.Columns
import com.obdanor.workspadx.data.db.entities.ContactEntity.Companion.CONTACTS_DB_TABLE_NAME
import com.obdanor.workspadx.data.db.entities.ContactSyncStateEntity
import com.obdanor.workspadx.data.db.entities.ContactSyncStateEntity.Companion.CONTACTS_SYNC_STATE_DB_TABLE_NAME
import com.obdanor.workspadx.data.dto.ContactField

@Dao
interface EmwContactDao {
    /**
     * Returns the SQLite row id of each inserted entity in input order. On a conflict, REPLACE
     * removes the old row before inserting.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(contactEntities: List<ContactEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(contact: ContactEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(source: ContactSyncStateEntity)

    @Update
    fun update(contactEntity: ContactEntity)

    /**
     * Returns how many rows were updated. REPLACE resolves constraint conflicts raised by the
     * update.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(contactEntities: List<ContactEntity>): Int

    @Query("DELETE FROM $CONTACTS_DB_TABLE_NAME WHERE ${Columns.SERVER_ID} IN (:contactIds)")
    fun deleteContactsById(contactIds: List<String>)

    @Query("DELETE FROM $CONTACTS_DB_TABLE_NAME")
    fun deleteAll()

    @Delete
    fun delete(contactEntity: ContactEntity)

    /**
     * Overwrites every editable field of the contact with the given server id. The phones and
     * emails lists are stored through the database's type converters.
     */
    @Query("UPDATE $CONTACTS_DB_TABLE_NAME SET ${Columns.FAMILY_NAME} = :familyName, ${Columns.GIVEN_NAME} = :givenName, " +
            "${Columns.MIDDLE_NAME} = :middleName, ${Columns.PHONES} = :phones, ${Columns.EMAILS} = :emails, ${Columns.COMPANY} = :company, " +
            "${Columns.POSITION} = :position, ${Columns.NOTES} = :notes  WHERE ${Columns.SERVER_ID} = :serverId")
    fun updateByServerId(serverId: String, familyName: String, givenName: String, middleName: String,
                         phones: List<ContactField>, emails: List<ContactField>, company: String, position: String,
                         notes: String)

    @Query("SELECT * FROM $CONTACTS_DB_TABLE_NAME WHERE ${Columns.LOCAL_ID} = :localId LIMIT 1")
    fun getContactByLocalId(localId: Int): ContactEntity?

    @Query("SELECT * FROM $CONTACTS_DB_TABLE_NAME WHERE ${Columns.SERVER_ID} = :serverId LIMIT 1")
    fun getContactByServerId(serverId: String): ContactEntity?

    @Query("SELECT * FROM $CONTACTS_DB_TABLE_NAME")
    fun getAll(): List<ContactEntity>?

    @Query("DELETE FROM $CONTACTS_SYNC_STATE_DB_TABLE_NAME")
    fun deleteAllSyncStates()

    /**
     * Reads the sync state column of the contacts table itself, not the separate sync-state table
     * that this DAO only inserts into and clears.
     */
    @Query("SELECT ${Columns.SYNC_STATE} FROM $CONTACTS_DB_TABLE_NAME WHERE ${Columns.LOCAL_ID} = :localId LIMIT 1")
    fun getSyncState(localId: Long): String

    @Query("SELECT ${Columns.SERVER_ID} FROM $CONTACTS_DB_TABLE_NAME WHERE ${Columns.LOCAL_ID} = :localId LIMIT 1")
    fun getServerId(localId: Long): String
}
