/*
 * Converts contacts between the database ContactEntity, the repository ContactCard and the Contact
 * dto, with ContactCard as the middle form. Contact.XMLtoDBEntity chains Contact to card and card
 * to entity, then sets serverId from the dto id, or "" when it is null. Entity to card copies
 * localId into the card's id, while card to entity sets only the name, list and text fields. Card
 * to Contact copies id into localId.
 */
package com.obdanor.workspadx.utils

import com.obdanor.workspadx.data.db.entities.ContactEntity
import com.obdanor.workspadx.data.dto.Contact
import com.obdanor.workspadx.data.dto.ContactField
import com.obdanor.workspadx.data.dto.ContactImpl
import com.obdanor.workspadx.data.dto.EmwContactEmail
import com.obdanor.workspadx.data.repository.entities.ContactCard

fun ContactEntity.convertToCard(): ContactCard {
    val contactCard = ContactCard()
    contactCard.familyName = this.familyName
    contactCard.givenName = this.givenName
    contactCard.middleName = this.middleName
    // toMutableList builds a new list, so later edits to the card's phones or emails leave the
    // entity's list unchanged.
    contactCard.phones = this.phones.toMutableList()
    contactCard.emails = this.emails.toMutableList()
    contactCard.company = this.company
    contactCard.position = this.position
    contactCard.notes = this.notes
    contactCard.id = this.localId
    return contactCard
}

fun ContactCard.toDBEntity(): ContactEntity {
    val contactEntity = ContactEntity()
    contactEntity.familyName = this.familyName
    contactEntity.givenName = this.givenName
    contactEntity.middleName = this.middleName
    contactEntity.phones = this.phones
    contactEntity.emails = this.emails
    contactEntity.company = this.company
    contactEntity.position = this.position
    contactEntity.notes = this.notes
    return contactEntity
}

fun Contact.XMLtoDBEntity(): ContactEntity {
    val contactEntity = convertToCard().toDBEntity()
    contactEntity.serverId = this.id ?: ""
    return contactEntity
}

fun Contact.convertToCard(): ContactCard =
    ContactCard().apply {
        this.id = this.id
        givenName = this@convertToCard.firstName ?: ""
        familyName = this@convertToCard.lastName ?: ""
        middleName = this@convertToCard.middleName ?: ""
        company = this@convertToCard.company ?: ""
        position = this@convertToCard.title ?: ""
        notes = this@convertToCard.notes ?: ""

        emails = this@convertToCard.email
            ?.filter { !it.address.isNullOrBlank() }
            ?.map { ContactField(it.address.orEmpty(), it.type, false, 0) }
            ?.filter { it.content.isNotEmpty() }
            ?.toMutableList()
            ?: mutableListOf()

        // Each phone map entry becomes a field, with the key as its type and the value as its
        // content. Empty values are dropped, but blank ones such as " " are kept.
        phones = this@convertToCard.phone
            ?.map { ContactField(it.value, it.key, false, 0) }
            ?.filter { it.content.isNotEmpty() }
            ?.toMutableList()
            ?: mutableListOf()
    }

fun ContactCard.toXMLEntity(): Contact =
    ContactImpl().apply {
        firstName = this@toXMLEntity.givenName
        middleName = this@toXMLEntity.middleName
        lastName = this@toXMLEntity.familyName
        notes = this@toXMLEntity.notes
        localId = this@toXMLEntity.id
        company = this@toXMLEntity.company
        title = this@toXMLEntity.position

        email = this@toXMLEntity.emails.map { field ->
            EmwContactEmail().apply {
                address = field.content
                type = field.type
            }
        }

        // associate keeps only the last phone for each type, so two "mobile" phones come out as
        // one entry holding the later number.
        phone = this@toXMLEntity.phones.associate { it.type to it.content }
    }
