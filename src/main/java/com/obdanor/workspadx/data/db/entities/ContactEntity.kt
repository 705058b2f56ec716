package com.obdanor.workspadx.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.obdanor.workspadx.data.dto.ContactField

@Entity(tableName = "contacts")
class ContactEntity {
    @PrimaryKey(autoGenerate = true)
    var localId: Int = 0

    //Don't see any reason to index any field here.
    var starred: Boolean = false

    var serverId: String = ""

    var company: String = ""

    var position: String = ""

    var familyName: String = ""

    var givenName: String = ""

    var middleName: String = ""

    /**
     * Phones and emails each become one JSON text column through ContactFieldsConverter, so single
     * entries cannot be matched in SQL.
     */
    @TypeConverters(ContactFieldsConverter::class)
    var phones: List<ContactField> = emptyList()

    @TypeConverters(ContactFieldsConverter::class)
    var emails: List<ContactField> = emptyList()

    var image: String = ""

    var notes: String = ""

    companion object {
        const val CONTACTS_DB_TABLE_NAME = "contact_card"
    }

    /**
     * Column names as WorkspadXDatabase_Impl creates them. The sync state is kept per local id in
     * the contact_sync_states table, under the same column name.
     */
    object Columns {
        const val SERVER_ID = "server_id"
        const val LOCAL_ID = "local_id"
        const val FAMILY_NAME = "family_name"
        const val GIVEN_NAME = "given_name"
        const val MIDDLE_NAME = "middle_name"
        const val PHONES = "phones"
        const val EMAILS = "emails"
        const val IMAGE = "image"
        const val COMPANY = "company"
        const val POSITION = "position"
        const val NOTES = "notes"
        const val STARRED = "starred"
        const val SYNC_STATE = "sync_state"
    }
}
