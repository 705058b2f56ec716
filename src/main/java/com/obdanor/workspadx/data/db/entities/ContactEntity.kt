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
}
